/*
 * Manages the user's bank cards: listing them, unbinding one and marking one as default. Unbind
 * and set-default wrap their request in a loading dialog and report success through a dedicated
 * view callback, toasting the error text otherwise. loadData runs without a dialog. On failure it
 * passes the error, together with isRefresh, to showError.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.BankCardEntity
import com.norrorel.modulemain.mine.mvp.contract.BankCardContract
import com.norrorel.modulemain.mine.mvp.model.BankCardModel

class BankCardPresenter : BankCardContract.Presenter() {

    override fun unbindBankCard(bank_id: String) {
        model.unbindBankCard(bank_id)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        // Reaching this callback is the only sign that the unbind succeeded; the
                        // entity is not read.
                        view?.onUnbindSuccess()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    override fun setDefaultBankCard(cardId: String) {
        model.setDefaultBankCard(cardId)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: Any?) {
                        view?.setDefaultBankCard()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }
                })
    }

    /**
     * page is forwarded unchanged as a String. isRefresh plays no part in the request and is used
     * only on failure.
     */
    override fun loadData(page: String, isRefresh: Boolean) {
        model.loadData(page)
                .subscribe(object : RxHttpObserver<List<BankCardEntity>>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                    }

                    override fun onCompleted(msg: String?, entity: List<BankCardEntity>?) {
                        // A null list is passed through as it is, so setData must accept null.
                        view?.setData(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        // This request shows no dialog but dismisses one here, which closes any
                        // dialog still open from another call.
                        view?.dismissLoadingDialog()
                        view?.showToast(error)
                        view?.showError(Throwable(error), isRefresh)
                    }
                })
    }

    override fun createModel(): BankCardModel {
        return BankCardModel()
    }
}
