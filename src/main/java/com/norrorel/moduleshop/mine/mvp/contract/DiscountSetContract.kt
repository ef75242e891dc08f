/*
 * Declares the MVP pieces of the coupon settings screen. The presenter loads the coupon set,
 * toggles one coupon's status, adds coupons and deletes one, each through a model call that
 * returns an Observable of a wrapped response, and reports back through the view's success or
 * error callbacks.
 */
package com.norrorel.moduleshop.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.mine.entity.DiscountEntity
import com.norrorel.moduleshop.mine.entity.DiscountRoomEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class DiscountSetContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun getDiscountSet()

        abstract fun setDiscountSet(coupon_id: String, coupon_status: Int, coupon_type: Int)

        /**
         * The model takes the coupons as one String, so the presenter must convert this list
         * before the call.
         */
        abstract fun addDiscountSet(coupon_type: Int, list: List<DiscountEntity>)

        abstract fun deleteDiscount(coupon_id: String)
    }

    interface Model {
        fun getDiscountSet(): Observable<BaseResponseEntity<DiscountRoomEntity>>

        fun setDiscountSet(coupon_id: String, coupon_status: Int, coupon_type: Int): Observable<BaseResponseEntity<Any>>

        fun addDiscountSet(coupon_type: Int, coupon_list: String): Observable<BaseResponseEntity<Any>>

        fun deleteDiscount(coupon_id: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {

        fun getDataSuccess(entity: DiscountRoomEntity?)

        fun deleteSuccess()

        fun addSuccess()

        fun setError()
    }
}
