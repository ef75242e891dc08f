/*
 * Fetches the user's info through the model from createModel and gives the payload, which must be
 * non-null, to myInfoView. An error message is shown as a toast, and a loading dialog is opened
 * and closed around the request.
 */
package com.melnenix.appmain.ui.my.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.my.mvp.contract.MyInfoContract
import com.melnenix.appmain.ui.my.mvp.model.MyInfoModel
import com.xx.baseutilslibrary.extensions.handler

class MyInfoPersenter: MyInfoContract.MyInfoPersenter() {
    override fun createModel(): MyInfoContract.MyInfoModel = MyInfoModel()
    /**
     * Takes no arguments, so every call repeats the same request.
     */
    override fun myInfoP() {
        model.myInfoModel().handler({ s, data ->
            view?.myInfoView(data!!)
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
