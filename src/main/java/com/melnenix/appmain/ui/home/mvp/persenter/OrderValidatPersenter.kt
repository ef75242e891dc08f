/*
 * Sends an order-validation map to OrderValidatModel and passes the result to handler: on success
 * it toasts the returned code and gives it to the view, on failure it toasts the message, and a
 * loading dialog is shown when the request starts and dismissed in the last callback.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeOrderValidatContract
import com.melnenix.appmain.ui.home.mvp.model.OrderValidatModel
import com.xx.baseutilslibrary.extensions.handler
import java.util.HashMap

class OrderValidatPersenter  : HomeOrderValidatContract.OrderValidatPersenter() {
    override fun orderValidataP(map: HashMap<String, String>) {
        model.orderValidatM(map)
            .handler({code,_->
                showToast(code)
                // The code must be non-null here, because the !! throws on null; if no view is
                // attached, view?. drops the result.
                view?.orderValidatV(code!!)
            },{msg->
                showToast(msg)
            },{
                attachObserver(it)
                showLoadingDialog("正在加载中...")
            },{
                dismissLoadingDialog()
            })
    }

    override fun createModel(): HomeOrderValidatContract.OrderValidatModel {
        return OrderValidatModel()
    }

}
