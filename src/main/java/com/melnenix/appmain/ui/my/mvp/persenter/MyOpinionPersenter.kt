package com.melnenix.appmain.ui.my.mvp.persenter

import com.melnenix.appmain.ui.my.mvp.contract.MyOpinionContract
import com.melnenix.appmain.ui.my.mvp.model.MyOpinionModel
import com.xx.baseutilslibrary.extensions.handler

class MyOpinionPersenter : MyOpinionContract.MyOpinionPersenter() {
    override fun createModel(): MyOpinionContract.MyOpinionModel = MyOpinionModel()
    override fun myOpinionP(feedback: String) {
        // A null payload on success throws at data!!, while a missing view just skips the
        // callback.
        getModel().opinionM(feedback).handler({ s, data ->
            getView()?.myOpinionV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            // Submitting feedback uses its own "adding" wording, while the list and detail
            // requests use the loading text.
            showLoadingDialog("正在添加中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun systemListP() {
        getModel().systemListM().handler({ s, data ->
            getView()?.systemListV(data!!)
        }, { s ->
            showToast(s)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun systemListInfoP(msg_id: String) {
        getModel().systemListInfoM(msg_id).handler({ s, data ->
            getView()?.systemListInfoV(data!!)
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
