/*
 * Sends shipping-fee setting requests (update, list, delete, add) for a shop and routes each reply
 * to the view. Each request method passes its String arguments unchanged to the matching call on
 * the model from createModel, then gives four callbacks to handler. Those callbacks toast the
 * reply's cmd text, pass success data to the view (skipped when view is null), register the
 * observer with attachObserver while showing a loading dialog, and dismiss that dialog.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.ShippingFeeBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeFeeSettingContract
import com.melnenix.appmain.ui.home.mvp.model.FeeSettingModel
import com.xx.baseutilslibrary.extensions.handler
import com.xx.baseutilslibrary.network.rx.RxHttpObserver

class FeeSettingPersenter : HomeFeeSettingContract.FeeSettingPersenter() {
    override fun feeSettingUpdatP(setting_id: String, shop_id: String, delivery_name: String, basic_fee: String, basic_weight: String, beyond_weight_fee: String, basic_distance: String, beyond_distance_fee: String, basic_volume: String, beyond_volume_fee: String) {
        // Arguments reach the model in the order received; since all ten are Strings, swapping two
        // would still compile but send values in the wrong fields.
        model.feeSettingUpdateM(setting_id,shop_id,delivery_name,basic_fee,basic_weight,beyond_weight_fee,basic_distance,beyond_distance_fee,basic_volume,beyond_volume_fee).handler({ cmd: String?, data: String? ->
            showToast(cmd)
            // data is asserted non-null with !!, so a success reply without data throws here
            // instead of reaching the view.
            view?.feeSettingAddV(
                data!!
            )
        }, { cmd: String? ->
            showToast(cmd)
        }, { disposable: RxHttpObserver<String?> ->
            attachObserver(disposable)
            // Of the four callbacks, only the last one closes the loading dialog opened here; the
            // failure callback only shows a toast.
            showLoadingDialog("正在加载中...")
        }, {
            // The qualified receiver makes the dismissLoadingDialog extension run on this
            // presenter rather than on an implicit receiver inside the lambda.
            this@FeeSettingPersenter.dismissLoadingDialog()
        })
    }

    override fun feeSettingListP(shop_id: String) {
        // The list request needs only the shop id, and its success data is an ArrayList of
        // ShippingFeeBean handed to feeSettingListV.
        model.feeSettingM(shop_id).handler({ cmd: String?, data: ArrayList<ShippingFeeBean>? ->
            showToast(cmd)
            view?.feeSettingListV(
                data!!
            )
        }, { cmd: String? ->
            showToast(cmd)
        }, { disposable: RxHttpObserver<ArrayList<ShippingFeeBean>?> ->
            attachObserver(disposable)
            showLoadingDialog("正在加载中...")
        }, {
            this@FeeSettingPersenter.dismissLoadingDialog()
        })
    }

    override fun feeSettingDelP(setting_id: String) {
        // Deletion identifies the setting by setting_id alone, with no shop_id.
        model.feeSettingDelM(setting_id).handler({ cmd: String?, data: String? ->
            showToast(cmd)
            view?.feeSettingDelV(
                data!!
            )
        }, { cmd: String? ->
            showToast(cmd)
        }, { disposable: RxHttpObserver<String?> ->
            attachObserver(disposable)
            showLoadingDialog("正在加载中...")
        }, {
            this@FeeSettingPersenter.dismissLoadingDialog()
        })
    }

    override fun feeSettingAddP(shop_id: String, delivery_name: String, basic_fee: String, basic_weight: String, beyond_weight_fee: String, basic_distance: String, beyond_distance_fee: String, basic_volume: String, beyond_volume_fee: String) {
        // Takes the same fields as the update call except setting_id, which an add request does
        // not carry.
        model.feeSettingAddM(shop_id, delivery_name, basic_fee, basic_weight, beyond_weight_fee, basic_distance, beyond_distance_fee, basic_volume, beyond_volume_fee).handler({ cmd: String?, data: String? ->
            showToast(cmd)
            view?.feeSettingAddV(
                data!!
            )
        }, { cmd: String? ->
            showToast(cmd)
        }, { disposable: RxHttpObserver<String?> ->
            attachObserver(disposable)
            showLoadingDialog("正在加载中...")
        }, {
            this@FeeSettingPersenter.dismissLoadingDialog()
        })
    }


    /**
     * Returns a new FeeSettingModel, the model type that every request method above calls through
     * model.
     */
    override fun createModel(): HomeFeeSettingContract.FeeSettingModel {
        return FeeSettingModel()
    }
}
