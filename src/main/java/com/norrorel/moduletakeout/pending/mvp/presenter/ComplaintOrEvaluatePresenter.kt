/*
 * Sends a rider complaint or a rider rating through ComplaintOrEvaluateModel and reports the
 * outcome to the view. Both calls follow one pattern. The model returns a stream, and an
 * RxHttpObserver subscribes to it. When loading starts, the observer is attached to the presenter
 * and a blocking loading dialog is shown. When loading finishes, the dialog is dismissed. On
 * failure the server error is toasted. On completion a fixed success toast is shown before
 * view.onSuccess is called. The view is reached through a nullable reference, so each callback
 * does nothing for the view while none is attached.
 */
package com.norrorel.moduletakeout.pending.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.pending.mvp.contract.ComplaintOrEvaluateContract
import com.norrorel.moduletakeout.pending.mvp.model.ComplaintOrEvaluateModel

class ComplaintOrEvaluatePresenter : ComplaintOrEvaluateContract.Presenter() {
    override fun createModel(): ComplaintOrEvaluateModel {
        return ComplaintOrEvaluateModel()
    }

    override fun complaintRider(order_id: String, content: String) {
        model.complaintRider(order_id, content)
                .subscribe(object : RxHttpObserver<Any>() {
                    // The response body is ignored, so any completed response is treated as
                    // success.
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("投诉成功")
                        view?.onSuccess()
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    /**
     * The score is passed to the model unchanged; no range check is made here.
     */
    override fun evaluateRider(order_id: String, content: String, score: Float) {
        model.evaluateRider(order_id, content, score)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("评价成功")
                        view?.onSuccess()
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

}
