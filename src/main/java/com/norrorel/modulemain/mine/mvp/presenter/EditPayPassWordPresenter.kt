/*
 * Sends pay-password requests through EditPayPassWordModel and reports the outcome to the view.
 * editPayPassWord runs the old, new and repeated passwords each through payPassword() before they
 * reach the model, and verifyPassWord does the same for a single password. Both subscribe an
 * RxHttpObserver whose loading callbacks show and hide a dialog, whose error callback toasts the
 * message, and whose completion calls its own view method. Every view call uses a safe call, so it
 * is skipped when no view is attached.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.utils.payPassword
import com.norrorel.modulemain.mine.mvp.contract.EditPayPassWordContract
import com.norrorel.modulemain.mine.mvp.model.EditPayPassWordModel

class EditPayPassWordPresenter : EditPayPassWordContract.Presenter() {
    override fun editPayPassWord(ogpassword: String, password: String, repassword: String) {
        // The model receives the three values in the order old, new, repeat, each already passed
        // through payPassword().
        model.editPayPassWord(ogpassword.payPassword(), password.payPassword(), repassword.payPassword())
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.setSuccess()
                }

                override fun onError(error: String?, code: String?) {
                    view?.showToast(error)
                }

                override fun onLoadingStart() {
                    // In both methods the observer goes to attachObserver as loading starts,
                    // before the dialog is shown.
                    attachObserver(this)
                    view?.showLoadingDialog()
                }

                override fun onLoadingFinish() {
                    view?.dismissLoadingDialog()
                }

            })

    }

    override fun verifyPassWord(pay_password: String) {
        model.verifyPayPassWord(pay_password.payPassword())
            .subscribe(object : RxHttpObserver<Any>() {
                override fun onCompleted(msg: String?, entity: Any?) {
                    view?.verifySuccess()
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

    override fun createModel() = EditPayPassWordModel()
}
