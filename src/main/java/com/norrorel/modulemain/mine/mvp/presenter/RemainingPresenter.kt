/*
 * Requests one page of remaining records through RemainingModel and passes the list to
 * view.setData, reporting failures back to the view.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.RemainingEntity
import com.norrorel.modulemain.mine.mvp.contract.RemainingContract
import com.norrorel.modulemain.mine.mvp.model.RemainingModel

class RemainingPresenter : RemainingContract.Presenter() {

    override fun createModel(): RemainingModel {
        return RemainingModel()
    }

    override fun loadData(page_no: Int, page_size: Int, isRefresh: Boolean) {
        // Only page_no and page_size reach the model; isRefresh stays local and is used only on
        // failure.
        model.loadData(page_no,page_size).subscribe(object : RxHttpObserver<List<RemainingEntity>>() {
            override fun onCompleted(msg: String?, entity: List<RemainingEntity>?) {
                // The list is passed on even when null, so setData has to accept null.
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // For example, a failed request made with isRefresh false calls showError with a
                // Throwable built from the error text and false.
                view?.showError(Throwable(error),isRefresh)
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

}
