/*
 * Declares the MVP contract for three kinds of coupon creation. The first is a plain coupon with
 * discount and condition amounts and an expiry. The second is an activity with a name, a use
 * condition, an amount and a type. The third is kimsvolume, with original and purchase amounts, a
 * description and a use time. Each presenter method takes the same parameters as its model call,
 * and all values are strings.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class HomeCouponAddContract {
    //添加优惠卷
    interface CouponAddView : BaseMvpView {
        /**
         * Result callback for a plain coupon creation.
         */
        fun couponAddView(data: String)
        /**
         * Result callback for an activity creation; kimsvolume has no callback of its own.
         */
        fun couponAct3AddView(data:String)
    }

    interface CouponAddModel {
        /**
         * coupon_type is sent as given and chooses the coupon kind.
         */
        fun couponAddModel(shop_id: String, coupon: String, discount_amount: String, condition_amount: String,
                           expired_time: String, coupon_type: String): Observable<BaseResponseEntity<Any>>
        /**
         * Unlike the plain coupon, this takes no expiry, and a separate type field.
         */
        fun couponAct3AddModel(shop_id: String, activity_name: String,  use_condition: String, activity_amount: String,
                               type: String
        ): Observable<BaseResponseEntity<Any>>
        /**
         * Needs both an expiry and a use time.
         */
        fun kimsvolumeModel(shop_id: String, original_amount: String, purchase_amount: String, expired_time: String, describe: String, coupon_type: String,
                           use_time :String):Observable<BaseResponseEntity<Any>>

    }

    abstract class CouponAddPersenter : BaseRxMvpPresenter<CouponAddModel, CouponAddView>() {
        abstract fun couponAddPersenter(shop_id: String, coupon: String, discount_amount: String, condition_amount: String,
                                        expired_time: String, coupon_type: String)
        abstract fun couponAct3AddPersenter(shop_id: String, activity_name: String,  use_condition: String,
                                   activity_amount: String, type: String
        )
        abstract  fun kimsvolumeAddPersenter(shop_id: String, original_amount: String, purchase_amount: String, expired_time: String, describe: String, coupon_type: String,
                              use_time :String)

    }
}
