/*
 * Drives phone binding in two steps: getVerifyCode asks the model to send an SMS code for the
 * bind-phone purpose, and bindPhone submits the number together with that code. Both requests
 * report failures as a toast of the error text. Each reports success through its own view
 * callback.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.commonkey.HttpKey
import com.norrorel.modulemain.mine.mvp.contract.BindPhoneContract
import com.norrorel.modulemain.mine.mvp.model.BindPhoneModel

class BindPhonePresenter : BindPhoneContract.Presenter() {
    override fun getVerifyCode(mobile: String) {
        // The SMS type key is passed alongside the number, so the request states which kind of
        // code to send rather than leaving it to the model.
        model.getVerifyCode(mobile, HttpKey.SMS.SMS_BIND_PHONE)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.showToast(msg)
                        // sendVerifyCode is reached only on success, after the server message is
                        // toasted, so the view learns when the code counts as sent.
                        view?.sendVerifyCode()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }
                })
    }

    override fun bindPhone(mobile: String, verify: String) {
        model.bindPhone(mobile, verify)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, t: Any?) {
                        // bindSuccess is the only success signal; the server message is not
                        // toasted here, unlike getVerifyCode.
                        view?.bindSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                })
    }

    override fun createModel(): BindPhoneModel {
        return BindPhoneModel()
    }

}
