/*
 * Sends a map of order fields to the model's updateOrderInfoM through handler. A loading dialog
 * opens in the subscribe callback and is dismissed in the last callback. Errors only show a toast,
 * while success toasts msg and passes it to the view.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.mvp.model.UpdataOrderInfoModel
import com.melnenix.appmain.ui.order.mvp.contract.MallUpdateOrderInfoContract
import com.xx.baseutilslibrary.extensions.handler
import java.util.HashMap

/**
 * 修改订单信息的
 */
class UpdateOrderInfoPersenter :MallUpdateOrderInfoContract.UpdateOrderInfoPersenter(){

    override fun createModel(): MallUpdateOrderInfoContract.UpdataOrderInfoModel =
        UpdataOrderInfoModel()

    override fun updateOrderInfoP(map: HashMap<String, String>) {
        // The returned data is ignored, so only msg reaches the view.
        handler(model.updateOrderInfoM(map), {msg,data->
            showToast(msg)
                // The view gets the same text msg just passed to showToast. A null msg makes !!
                // throw after showToast runs.
                view?.updateOrderInfoV(msg!!)
        }, {t->
            showToast(t)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
}
