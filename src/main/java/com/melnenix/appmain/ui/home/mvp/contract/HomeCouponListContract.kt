/*
 * Declares the MVP contract for a paged coupon list. The two model queries differ only in their
 * third parameter, coupon_type or type, and both yield lists of HomeCouponListBean. Both deliver
 * their results to one view callback.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeCouponListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeCouponListContract {
    //优惠卷列表
    interface HomeCouponListView : BaseMvpView {
        /**
         * Shared by both queries, so the view cannot tell which query produced a list.
         */
        fun homeCouponListView(data: ArrayList<HomeCouponListBean>)
    }
    interface HomeCouponListModel {
        /**
         * page is passed as a string, as are the other filters.
         */
        fun homeCouponListModel(page: String, id: String, coupon_type: String,
        ):Observable<BaseResponseEntity<ArrayList<HomeCouponListBean>>>

        /**
         * Same shape as the query above, but filters by type instead of coupon_type.
         */
        fun homeCoupon3ListModel(page: String, id: String, type: String,
        ):Observable<BaseResponseEntity<ArrayList<HomeCouponListBean>>>
    }

    abstract class HomeCouponListPersenter : BaseRxMvpPresenter<HomeCouponListModel, HomeCouponListView>() {
        abstract fun homeCouponListPersenter(page: String, id: String,coupon_type: String)

        abstract fun homeCoupon3ListPersenter(page: String, id: String,type: String)
    }
}
