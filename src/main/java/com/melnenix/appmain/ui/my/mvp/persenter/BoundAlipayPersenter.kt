package com.melnenix.appmain.ui.my.mvp.persenter

import com.melnenix.appmain.ui.my.mvp.contract.BoundAlipayContract
import com.melnenix.appmain.ui.my.mvp.model.BoundAlipayModel
import com.xx.baseutilslibrary.extensions.handler

class BoundAlipayPersenter : BoundAlipayContract.BoundAlipayPersenter() {
    override fun boundAlipay(name: String, account: String) {
        // The success payload is ignored, so a null body still reaches boundSuccess.
        handler(model.boundAlipay(name,account), success = {_,_->view?.boundSuccess()},
                error = { showToast(it) },
                preExecute = { attachObserver(it) ; showLoadingDialog("正在加载中...") },
                postExecute = { dismissLoadingDialog() })
    }

    override fun createModel(): BoundAlipayContract.BoundAlipayModel = BoundAlipayModel()

}
