/*
 * Drives a take-out order comment screen. Each method passes a model request and four callbacks to
 * handler. On success the view gets the comment message, rider info or uploaded-image data. Errors
 * are toasted, and a loading dialog is shown by the third callback and dismissed by the fourth.
 * Results reach the view through a null-safe call, so they are dropped when no view is attached.
 */
package com.melnenix.appmain.ui.order.mvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.order.bean.RiderInfoBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutOrderCommentContract
import com.melnenix.appmain.ui.order.mvp.model.TKOrderCommentModel
import com.xx.baseutilslibrary.extensions.handler
import okhttp3.MultipartBody

class TKOrderCommentPersenter: TakeOutOrderCommentContract.TKOrderCommentPersenter() {
    override fun createModel(): TakeOutOrderCommentContract.TKOrderCommentModel {
        return TKOrderCommentModel()
    }

    override fun tkOrderCommentP(map: HashMap<String, String>) {
        handler<Any>(model.tkOrderCommentM(map),
            { message, _ ->
                showToast(message)
                // message!! needs the success message to be non-null; a null one throws
                // NullPointerException after the toast has already shown.
                view?.tkOrderCommentView(message!!)
            },
            { showToast(it) },
            { attachObserver(it) ; showLoadingDialog("正在加载中...") },
            { dismissLoadingDialog() })
    }

    override fun riderInfoP(order_id: String) {
        // Unlike the other two methods, success here shows no toast, and the rider bean must be
        // non-null.
        handler<RiderInfoBean>(model.riderInfoM(order_id),
            { message, t ->
               view?.riderInfoV(t!!)
            },
            { showToast(it) },
            { attachObserver(it) ; showLoadingDialog("正在加载中...") },
            { dismissLoadingDialog() })
    }

    override fun uploadImgsP(file: MultipartBody.Part, path: String) {
        handler<CommonImgsBean>(model.uploadImgs(file, path),
            { message, t ->
                showToast(message)
                view?.uploadImgsV(t!!)
            },
            { showToast(it) },
            { attachObserver(it) ; showLoadingDialog("正在上传中...") },
            { dismissLoadingDialog() })
    }
}
