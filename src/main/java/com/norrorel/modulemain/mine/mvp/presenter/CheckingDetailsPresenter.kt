/*
 * Fetches account-check data for the detail screen: getData loads the entries for one day, and
 * getFinanceDetail loads a single income record. Both calls follow the same pattern. They show the
 * loading dialog when loading starts and pass the entity, which may be null, to the view on
 * success. On failure they toast the error.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity
import com.norrorel.modulemain.mine.entity.FinanceDetail
import com.norrorel.modulemain.mine.mvp.contract.CheckingDetailsContract
import com.norrorel.modulemain.mine.mvp.model.CheckingDetailsModel

class CheckingDetailsPresenter : CheckingDetailsContract.Presenter() {
    override fun getData(create_day: String) {
        model.getData(create_day)
                .subscribe(object : RxHttpObserver<CheckingDetailsEntity>() {
                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: CheckingDetailsEntity?) {
                        view?.onSuccess(entity)
                    }

                    // Dismissing here as well as in onLoadingFinish closes the dialog on the error
                    // path without depending on onLoadingFinish running after an error.
                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                })
    }

    override fun getFinanceDetail(income_id: String) {
        model.getFinanceDetail(income_id)
                .subscribe(object : RxHttpObserver<FinanceDetail>() {

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onCompleted(msg: String?, entity: FinanceDetail?) {
                        // The finance detail goes to its own callback, separate from onSuccess, so
                        // the view can tell which of the two requests answered.
                        view?.onFinanceDetailSuccess(entity)
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        // Same error handling as getData: toast the message, then close the dialog
                        // directly.
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                })
    }

    override fun createModel(): CheckingDetailsModel {
        return CheckingDetailsModel()
    }

}
