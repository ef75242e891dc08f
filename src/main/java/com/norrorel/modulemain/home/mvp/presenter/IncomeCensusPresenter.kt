/*
 * Loads the income statistics and hands them to the view. This presenter extends
 * BaseRxMvpPresenter directly and implements the contract's Presenter interface. A failed load
 * reports the error both as a toast and through showError.
 */
package com.norrorel.modulemain.home.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.home.entity.IncomeCensusEntity
import com.norrorel.modulemain.home.mvp.contract.IncomeCensusContract
import com.norrorel.modulemain.home.mvp.model.IncomeCensusModel
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

class IncomeCensusPresenter :
        BaseRxMvpPresenter<IncomeCensusContract.Model, IncomeCensusContract.View>(),
        IncomeCensusContract.Presenter {
    override fun createModel(): IncomeCensusContract.Model = IncomeCensusModel()

    override fun loadData() {
        // model is called without a null check, but the safe call on the result skips the
        // subscription if loadData returns null.
        model.loadData()
                ?.subscribe(object : RxHttpObserver<IncomeCensusEntity>() {
                    override fun onCompleted(msg: String?, entity: IncomeCensusEntity?) {
                        view?.setData(entity)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                    }

                    // The error text is wrapped in a new Throwable for showError, so only the
                    // message, not the original exception, reaches the view.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error), true)
                    }
                })
    }


}
