/*
 * Drives the withdrawal flow: it loads withdrawal data for the view, checks a payment password and
 * submits a withdrawal. Each request subscribes an RxHttpObserver that registers itself with
 * attachObserver when loading starts and shows error messages as a toast. Both password calls pass
 * the raw password through payPassword before it reaches the model.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.en.libcommon.utils.payPassword
import com.norrorel.modulemain.mine.entity.WithdrawaEntiy
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalContract
import com.norrorel.modulemain.mine.mvp.model.WithdrawalModel

class WithdrawalPresenter : WithdrawalContract.Presenter() {
    override fun createModel(): WithdrawalModel {
        return WithdrawalModel()
    }

    override fun getWithdrawal() {
        model.getWithdrawal().subscribe(object : RxHttpObserver<WithdrawaEntiy>() {
            override fun onCompleted(msg: String?, entity: WithdrawaEntiy?) {
                view?.getWithdrawalDataSuccess(entity)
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

    override fun verifyPay(ogpassword: String, amount: Double, card_id: String) {
        model.verifyPay(payPassword(ogpassword)).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
            }

            override fun onError(error: String?, code: String?) {
                // On failure the message is shown and any loading dialog the view has open is
                // dismissed.
                view?.showToast(error)
                view?.dismissLoadingDialog()
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }
        })
    }

    override fun toWithdrawal(ogpassword: String, amount: Double, card_id: String) {
        // The amount and card id go to the model unchanged, alongside the transformed password.
        model.toWithdrawal(payPassword(ogpassword),amount,card_id).subscribe(object : RxHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.toWithdrawalSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // On failure the message is toasted and the dialog closed; on success
                // toWithdrawalSuccess is called instead.
                view?.dismissLoadingDialog()
            }

            override fun onLoadingStart() {
                attachObserver(this)
                // The dialog carries a fixed Chinese message, shown while the withdrawal is being
                // submitted.
                view?.showLoadingDialog("正在提现...")
            }

            override fun onLoadingFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
