/*
 * Loads a take-out refund detail through the model from createModel. The server message is toasted
 * and the non-null bean is handed to the view, or the error is toasted.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.bean.TakeOutRefunDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutRefundDetailContract
import com.melnenix.appmain.ui.order.mvp.model.TakeOutRefundDetailModel
import com.xx.baseutilslibrary.extensions.handler

class TakeOutRefundDetailPersenter : TakeOutRefundDetailContract.TakeOutRefundDetailPersenter() {
    override fun createModel(): TakeOutRefundDetailContract.TakeOutRefundDetailModel {
        return TakeOutRefundDetailModel()
    }

    override fun refundDetailP(map: HashMap<String, String>) {
        handler<TakeOutRefunDetailBean>(model.refundDetailModel(map),
            { message, bean ->
                showToast(message)
                view?.refundDetailV(bean!!)
            },
            { showToast(it) },
            {
                // The object handed to this callback is registered with attachObserver before the
                // loading dialog appears, and the last callback dismisses the dialog.
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },
            { dismissLoadingDialog() })
    }
}
