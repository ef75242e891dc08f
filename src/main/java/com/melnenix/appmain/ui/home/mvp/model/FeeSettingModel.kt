/*
 * Lists, adds, updates and deletes a shop's delivery fee settings by forwarding to
 * ApiService.api() and returning the Observables unsubscribed. The add and update calls share the
 * same nine fee fields, and update also takes setting_id in front of them.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.ShippingFeeBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeFeeSettingContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class FeeSettingModel : HomeFeeSettingContract.FeeSettingModel {
    /**
     * Passes setting_id first and then shop_id. All ten values are Strings, so a swapped pair
     * still compiles, and the order must match business_delivery_modifier.
     */
    override fun feeSettingUpdateM(
        setting_id: String,
        shop_id: String,
        delivery_name: String,
        basic_fee: String,
        basic_weight: String,
        beyond_weight_fee: String,
        basic_distance: String,
        beyond_distance_fee: String,
        basic_volume: String,
        beyond_volume_fee: String
    ): Observable<BaseResponseEntity<String>> =ApiService.api().business_delivery_modifier(setting_id,shop_id,delivery_name,basic_fee,basic_weight,beyond_weight_fee,basic_distance,beyond_distance_fee,basic_volume,beyond_volume_fee)

    override fun feeSettingM(shop_id: String): Observable<BaseResponseEntity<ArrayList<ShippingFeeBean>>> = ApiService.api().business_delivery_lists(shop_id)
    /**
     * The value named setting_id is the only argument sent to business_delivery_del.
     */
    override fun feeSettingDelM(setting_id: String): Observable<BaseResponseEntity<String>> =ApiService.api().business_delivery_del(setting_id)
    /**
     * Returns BaseResponseEntity<String>, as update and delete do, rather than the Any used by the
     * other save and delete calls in this package.
     */
    override fun feeSettingAddM(
        shop_id: String,
        delivery_name: String,
        basic_fee: String,
        basic_weight: String,
        beyond_weight_fee: String,
        basic_distance: String,
        beyond_distance_fee: String,
        basic_volume: String,
        beyond_volume_fee: String
    ): Observable<BaseResponseEntity<String>> = ApiService.api().business_delivery_add(shop_id,delivery_name,basic_fee,basic_weight,beyond_weight_fee,basic_distance,beyond_distance_fee,basic_volume,beyond_volume_fee)
}
