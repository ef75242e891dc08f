/*
 * Runs the account binding request through handler. The loading dialog opens alongside
 * attachObserver, messages are shown as toasts, and the dialog closes in the final callback.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.mvp.contract.BoundAlipayContract
import com.melnenix.appmain.ui.my.mvp.model.BoundAlipayModel
import com.xx.baseutilslibrary.extensions.handler

class BoundAlipayPersenter : BoundAlipayContract.BoundAlipayPersenter() {
    override fun boundAlipay(name: String, account: String) {
        // Both success arguments are ignored. The view is only told that binding succeeded, and
        // nothing happens if no view is attached.
        handler(model.boundAlipay(name,account), {_,_->view?.boundSuccess()},
                { showToast(it) },
                { attachObserver(it) ; showLoadingDialog("正在加载中...") },
                { dismissLoadingDialog() })
    }

    override fun createModel(): BoundAlipayContract.BoundAlipayModel = BoundAlipayModel()

}
