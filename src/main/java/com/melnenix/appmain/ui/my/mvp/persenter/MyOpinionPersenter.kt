/*
 * Submits feedback text and loads either the system message list or a single system message. Each
 * method gives the model's request to handler with four blocks: one forwards the non-null payload
 * to the view, one toasts the error, one attaches the observer and opens a loading dialog, and one
 * closes it. The submission shows a different dialog message from the two loads.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.mvp.contract.MyOpinionContract
import com.melnenix.appmain.ui.my.mvp.model.MyOpinionModel
import com.xx.baseutilslibrary.extensions.handler

class MyOpinionPersenter : MyOpinionContract.MyOpinionPersenter() {
    override fun createModel(): MyOpinionContract.MyOpinionModel = MyOpinionModel()
    /**
     * feedback goes to the model unchanged, and no empty-text check is made here, so a blank
     * submission still sends a request.
     */
    override fun myOpinionP(feedback: String) {
        model.opinionM(feedback).handler({ s, data ->
            view?.myOpinionV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在添加中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun systemListP() {
        model.systemListM().handler({ s, data ->
            view?.systemListV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    /**
     * msg_id selects one message, and its detail is sent to systemListInfoV.
     */
    override fun systemListInfoP(msg_id: String) {
        model.systemListInfoM(msg_id).handler({ s, data ->
            view?.systemListInfoV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

}
