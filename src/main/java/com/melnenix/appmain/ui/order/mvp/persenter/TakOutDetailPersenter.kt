/*
 * Drives a take-out order detail screen. It loads the detail bean and sends a receiving action
 * through the model. Failures are toasted, and each request shows a loading dialog.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.order.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutDetailContract
import com.melnenix.appmain.ui.order.mvp.model.TakeOutDetailModel
import com.xx.baseutilslibrary.extensions.handler

class TakOutDetailPersenter :TakeOutDetailContract.TakOutDetailPersenter(){
    override fun createModel(): TakeOutDetailContract.TakeOutDetailModel {
        return TakeOutDetailModel()
    }

    override fun takeOutDetailP(map: HashMap<String, String>) {
        // This call shows the loading dialog before attachObserver runs, the reverse of the
        // receiving call. Success forwards the bean without a toast and requires it to be
        // non-null.
        handler<TakeOutDetailBean>(model.takOutDetailModel(map),
            { message, bean ->
               view?.takeOutDetailView(bean!!)

            },
            { showToast(it) },
            { showLoadingDialog("正在加载中..."); attachObserver(it) },
            { dismissLoadingDialog() })
    }

    override fun takeoutReceivingP(map: HashMap<String, String>) {
        handler<Any>(model.takeoutDriverReceivingModel(map),
            { message, bean ->

                showToast(message)
                // The receiving result carries only the server message, so the message is both
                // toasted and passed to the view, and it must not be null.
                view?.takeoutReceivingView(message!!)
            },
            { showToast(it) },
            { attachObserver(it);showLoadingDialog("正在加载中...") },
            { dismissLoadingDialog() })

    }

}
