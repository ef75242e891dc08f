/*
 * Declares the MVP contract for a shop's shipping-fee settings: list, add, update and delete. Each
 * setting has a name and a basic fee, plus basic amounts and over-limit fees for weight, distance
 * and volume. Update takes the same fields as add, with setting_id in front. Add, update and
 * delete return BaseResponseEntity of String; the list returns ShippingFeeBean items.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.ShippingFeeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeFeeSettingContract {
    //运费设置
    interface FeeSettingView : BaseMvpView {
        /**
         * Gets every setting for the shop.
         */
        fun feeSettingListV(data: ArrayList<ShippingFeeBean>)
        fun feeSettingAddV(data: String)
        fun feeSettingDelV(data: String)
    }

    interface FeeSettingModel {
        /**
         * Each basic amount is paired with the fee charged beyond it, for weight, distance and
         * volume.
         */
        fun feeSettingAddM(shop_id: String, delivery_name: String, basic_fee: String, basic_weight: String,
                           beyond_weight_fee: String, basic_distance: String, beyond_distance_fee: String,
                           basic_volume: String, beyond_volume_fee: String): Observable<BaseResponseEntity<String>>

        fun feeSettingM(shop_id: String): Observable<BaseResponseEntity<ArrayList<ShippingFeeBean>>>
        /**
         * Deletes by setting_id alone, without a shop_id.
         */
        fun feeSettingDelM(setting_id: String): Observable<BaseResponseEntity<String>>
        /**
         * Identifies the setting by setting_id and resends every field; there is no view callback
         * for update.
         */
        fun feeSettingUpdateM(setting_id: String, shop_id: String, delivery_name: String, basic_fee: String, basic_weight: String,
                              beyond_weight_fee: String, basic_distance: String, beyond_distance_fee: String,
                              basic_volume: String, beyond_volume_fee: String): Observable<BaseResponseEntity<String>>

    }

    /**
     * Implementations map the four abstract methods onto the model calls above; the update method
     * is spelled feeSettingUpdatP.
     */
    abstract class FeeSettingPersenter : BaseRxMvpPresenter<FeeSettingModel, FeeSettingView>() {
        abstract fun feeSettingListP(shop_id: String)
        abstract fun feeSettingAddP(shop_id: String, delivery_name: String, basic_fee: String, basic_weight: String,
                                    beyond_weight_fee: String, basic_distance: String, beyond_distance_fee: String,
                                    basic_volume: String, beyond_volume_fee: String)

        abstract fun feeSettingDelP(setting_id: String)
        abstract fun feeSettingUpdatP(setting_id: String, shop_id: String, delivery_name: String, basic_fee: String, basic_weight: String,
                                      beyond_weight_fee: String, basic_distance: String, beyond_distance_fee: String,
                                      basic_volume: String, beyond_volume_fee: String)

    }
}
