/*
 * Sends real-name identification requests from the view to RealIdentifiedModel and returns the
 * results to the view. All four operations pass the model's request to handler with the same
 * callbacks: success hands the message or bean to the view, failure shows the message as a toast,
 * start passes its argument to attachObserver and shows a loading dialog, and the last callback
 * dismisses that dialog.
 */
package com.melnenix.appmain.ui.login.ridermvp.persenter

import com.xx.baseutilslibrary.extensions.dismissLoadingDialog
import com.xx.baseutilslibrary.extensions.showLoadingDialog
import com.xx.baseutilslibrary.extensions.showToast
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.login.ridermvp.contract.RealIdentifiedContract
import com.melnenix.appmain.ui.login.ridermvp.model.RealIdentifiedModel
import com.xx.baseutilslibrary.extensions.handler
import okhttp3.MultipartBody

class RealIdentifiedPersenter : RealIdentifiedContract.RealIdentifiedPersenter() {
    /**
     * Supplies the model that the operations below reach through model.
     */
    override fun createModel(): RealIdentifiedContract.RealIdentifiedModel {
        return RealIdentifiedModel()
    }

    override fun realIdentifiedPersenter(
        name: String,
        card_id: String,
        front_img: String,
        reverse_img: String
    ) {
        handler(model.realIDentifiedModel(name, card_id, front_img, reverse_img), { msg, bean ->
            ToastUtils.showShort(msg)
            // Unlike the other operations, this one toasts through ToastUtils and reads the view
            // with !!.
            view!!.realIDentifiedView(bean!!)
        }, { msg ->
            showToast(msg)
        }, { it ->
            attachObserver(it)
            showLoadingDialog("提交审核中....")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun uploadIMsgP(file: MultipartBody.Part, path: String) {
        // The file part and path go to the model unchanged.
        handler(model.uploadIMsgM(file, path), { msg, bean: CommonImgsBean? ->
            showToast(msg)
            view?.uploadIMsgV(bean!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun reaIIDentifiSubmitP(map: HashMap<String, String>) {
        handler(model.reaIIDentifiSubmitModel(map), { msg, _: Any? ->
            showToast(msg)
            // The success payload is ignored, so only the message reaches the view.
            view?.reaIIDentifiSubmitView(msg!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }

    override fun reaIIDeatilP() {
        // On success this shows no toast and only passes the detail bean to the view.
        handler(model.realIDentifiDetailModel(), {msg, bean ->
            view?.reaIIDeatifiDetailView(bean!!)
        }, { msg ->
            showToast(msg)
        }, {
            attachObserver(it)
            showLoadingDialog("正在加载中...")
        }, {
            dismissLoadingDialog()
        })
    }
}
