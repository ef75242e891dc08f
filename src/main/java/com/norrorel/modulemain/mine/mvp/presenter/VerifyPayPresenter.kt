/*
 * Checks a pay password through the model and tells the view only when it succeeds; createModel
 * supplies the VerifyPayModel used for the call.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.utils.payPassword
import com.norrorel.modulemain.mine.mvp.contract.VerifyPayContract
import com.norrorel.modulemain.mine.mvp.model.VerifyPayModel

class VerifyPayPresenter : VerifyPayContract.Presenter() {


    override fun verifyPay(ogpassword: String) {
        // The password passes through payPassword first, and a failure only shows a toast, so the
        // view gets no separate failure callback.
        model.verifyPay(payPassword(ogpassword)).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.verifyPaySuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
                view?.showLoadingDialog()
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }

    override fun createModel(): VerifyPayModel {
        return VerifyPayModel()
    }
}
