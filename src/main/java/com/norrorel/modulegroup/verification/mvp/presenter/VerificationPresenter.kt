/*
 * Submits one code for redemption and reports the outcome to the View: success calls verifySuccess
 * and failure passes the error text to showMessage. Unlike the list presenter, it shows no loading
 * dialog, and onLoadingStart only attaches the observer.
 */
package com.norrorel.modulegroup.verification.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.verification.mvp.contract.VerificationContract
import com.norrorel.modulegroup.verification.mvp.model.VerificationModel

class VerificationPresenter:VerificationContract.Presenter(){
    override fun verify(verify_code: String) {
        model.verify(verify_code).subscribe(object :
            RxHttpObserver<Any>() {
            override fun onLoadingStart() {
                attachObserver(this)

            }

            // The response body is ignored, so any call that completes counts as a successful
            // redemption.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.verifySuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showMessage(error!!)
            }

            override fun onLoadingFinish() {
            }
        })
    }

    override fun createModel(): VerificationModel {
        return VerificationModel()
    }

}
