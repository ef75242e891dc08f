/*
 * Submits an account logout with the user's logoff_remark and reports the outcome to the view. The
 * observer registers itself through attachObserver when loading starts, and a loading dialog is
 * shown and hidden around the request. On success logoutSuccess is called without reading the
 * entity; otherwise the error text is toasted.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.mvp.contract.AccountLogoutContract
import com.norrorel.modulemain.mine.mvp.model.AccountLogoutModel

class AccountLogoutPresenter : AccountLogoutContract.Presenter() {
    override fun logout(logoff_remark: String) {
        model.logout(logoff_remark)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    // Reaching this callback is the only success signal; the response body is not
                    // read.
                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.logoutSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    override fun createModel(): AccountLogoutContract.Model {
        return AccountLogoutModel()
    }
}
