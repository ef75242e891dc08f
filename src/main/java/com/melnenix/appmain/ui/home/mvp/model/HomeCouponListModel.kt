/*
 * Fetches paged coupon lists and paged activity lists by forwarding to ApiService.api() without
 * subscribing. Both results are typed as lists of HomeCouponListBean.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.HomeCouponListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeCouponListContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeCouponListModel : HomeCouponListContract.HomeCouponListModel{
    /**
     * page is a String and is passed through untouched, so the caller tracks and formats the page
     * number.
     */
    override fun homeCouponListModel(page: String,id:String,coupon_type:String): Observable<BaseResponseEntity<ArrayList<HomeCouponListBean>>> = ApiService.api().busness_coupon_lists(page,id,coupon_type)
    override fun homeCoupon3ListModel(
        page: String,
        id: String,
        type: String
    ): Observable<BaseResponseEntity<ArrayList<HomeCouponListBean>>> = ApiService.api().business_activity_lists(page,id,type)
}
