/*
 * Sends three kinds of shop promotion creation, each to its own endpoint on ApiService.api(). It
 * returns the Observable without subscribing and keeps no state.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeCouponAddContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class CouponAddModel : HomeCouponAddContract.CouponAddModel {
    /**
     * Forwards seven Strings to kims_volume in declared order. Unlike couponAddModel, it adds
     * describe and use_time and has no condition amount.
     */
    override fun kimsvolumeModel(
        shop_id: String,
        original_amount: String,
        purchase_amount: String,
        expired_time: String,
        describe: String,
        coupon_type: String,
        use_time: String
    ): Observable<BaseResponseEntity<Any>> = ApiService.api().kims_volume(shop_id, original_amount, purchase_amount, expired_time, describe, coupon_type, use_time)
    /**
     * type is passed through as given. homeCoupon3ListModel also sends a type parameter, to
     * business_activity_lists.
     */
    override fun couponAct3AddModel(
        shop_id: String,
        activity_name: String,
        use_condition: String,
        activity_amount: String,
        type: String
    ): Observable<BaseResponseEntity<Any>> = ApiService.api().business_activity_add(shop_id,activity_name,use_condition,activity_amount,type)

    override fun couponAddModel(
        shop_id: String,
        coupon: String,
        discount_amount: String,
        condition_amount: String,
        expired_time: String,
        coupon_type: String
    ): Observable<BaseResponseEntity<Any>> = ApiService.api().coupon_add(shop_id,coupon,discount_amount,condition_amount,expired_time,coupon_type)
}
