/*
 * Backs the takeout order comment screen with three pass-through calls. Rider information and the
 * comment submission go through OrderService.api(), while the image upload goes through
 * ApiService.api(). Each method returns the Observable as built, with no subscription or error
 * handling added here.
 */
package com.melnenix.appmain.ui.order.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.common.OrderService
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.order.bean.RiderInfoBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutOrderCommentContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

class TKOrderCommentModel : TakeOutOrderCommentContract.TKOrderCommentModel {
    override fun riderInfoM(order_id: String): Observable<BaseResponseEntity<RiderInfoBean>> {
        return OrderService.api().business_driver_info(order_id)
    }

    /**
     * Forwards the multipart file part and the path string as given to upload, which yields a
     * CommonImgsBean.
     */
    override fun uploadImgs(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>> {
        return ApiService.api().upload(file,path)
    }

    override fun tkOrderCommentM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return OrderService.api().business_driver_tk_comment(map)
    }

}
