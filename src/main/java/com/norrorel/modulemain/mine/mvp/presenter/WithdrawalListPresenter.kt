/*
 * Requests one page of withdrawal records from the model and hands the list to the view. A loading
 * dialog is shown while the request runs, and errors are reported both as a toast and to the view.
 */
package com.norrorel.modulemain.mine.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulemain.mine.entity.WithdrawalListEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalListContract
import com.norrorel.modulemain.mine.mvp.model.WithdrawalListModel

class WithdrawalListPresenter : WithdrawalListContract.Presenter() {
    override fun createModel(): WithdrawalListModel {
        return WithdrawalListModel()
    }

    /**
     * Only page_no and page_size reach the model. isRefresh is used only on failure, so the view
     * can tell a failed refresh from a failed later page.
     */
    override fun loadData(page_no: Int, page_size: Int, isRefresh: Boolean) {
        model.loadData(page_no, page_size).subscribe(object :RxHttpObserver<List<WithdrawalListEntity>>(){
            override fun onCompleted(msg: String?, entity: List<WithdrawalListEntity>?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                view?.showError(Throwable(error), isRefresh)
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
