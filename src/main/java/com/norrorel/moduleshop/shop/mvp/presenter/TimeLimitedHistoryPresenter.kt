/*
 * Loads one page of time-limited history records for a given status and passes the nullable list
 * to the view's setData, with a loading dialog shown while the request runs.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.TimeLimitedHistoryEntity
import com.norrorel.moduleshop.shop.mvp.contract.TimeLimitedHistoryContract
import com.norrorel.moduleshop.shop.mvp.model.TimeLimitedHistoryModel

class TimeLimitedHistoryPresenter : TimeLimitedHistoryContract.Presenter() {
    override fun getData(status: Int, page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.getData(status, page_no, page_size).subscribe(object :
            RxHttpObserver<List<TimeLimitedHistoryEntity>>() {
            override fun onCompleted(msg: String?, entity: List<TimeLimitedHistoryEntity>?) {
                view?.setData(entity)
            }

            // On failure, the message is toasted and showError gets the text wrapped in a
            // Throwable along with isRefresh. The loading dialog is dismissed here as well as in
            // onLoadingFinish, so both paths leave it closed.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), isRefresh)
                view?.dismissLoadingDialog()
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

    override fun createModel(): TimeLimitedHistoryModel {
        return TimeLimitedHistoryModel()
    }
}
