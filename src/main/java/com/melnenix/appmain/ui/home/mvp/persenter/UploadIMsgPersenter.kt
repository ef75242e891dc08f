/*
 * Uploads one multipart file part with a path string and passes the returned beans to the view.
 * Both a success and a failure show a toast, with an upload dialog shown during the request.
 */
package com.melnenix.appmain.ui.home.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.mvp.contract.HomeUploadImgsContract
import com.melnenix.appmain.ui.home.mvp.model.UploadImgsModel
import com.xx.baseutilslibrary.extensions.handler

import okhttp3.MultipartBody

class UploadIMsgPersenter:HomeUploadImgsContract.UploadIMsgPersenter() {
    override fun createModel(): HomeUploadImgsContract.UploadImgsModel = UploadImgsModel()

    override fun uploadIMgsP(file: MultipartBody.Part,path:String) {
        model.uploadImgsM(file,path).handler({msg,beans->
            showToast(msg)
            view?.uploadImgsV(beans!!)
        },{
            showToast(it)
        },{
            // Unlike the other presenters, this start callback takes no argument and calls no
            // attachObserver. It only shows the dialog, which the last callback dismisses.
            showLoadingDialog("正在上传中...")
        },{
            dismissLoadingDialog()
        })
    }
}
