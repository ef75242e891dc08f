/*
 * Loads one page of settlement history records, filtered by shop type and settlement status, and
 * passes the nullable list to the view.
 */
package com.norrorel.moduleshop.shop.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.shop.entity.HistoryAccounEntity
import com.norrorel.moduleshop.shop.mvp.contract.HistoryAccountContract
import com.norrorel.moduleshop.shop.mvp.model.HistoryAccountModel

class HistoryAccountPresenter : HistoryAccountContract.Presenter() {
    /**
     * isRefresh is not sent to the model; only showError uses it, on failure. The loading dialog
     * is shown when loading starts and dismissed when it finishes. A failure toasts the message
     * and also calls showError with the text wrapped in a Throwable, so the list screen can react
     * to the failed page.
     */
    override fun loadData(
        shop_type: Int,
        settlement_status: Int,
        page_no: Int,
        page_size: Int,
        isRefresh: Boolean
    ) {

        model.loadData(shop_type, settlement_status, page_no, page_size)
            .subscribe(object : RxHttpObserver<List<HistoryAccounEntity>>() {
                override fun onCompleted(msg: String?, entity: List<HistoryAccounEntity>?) {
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

    override fun createModel(): HistoryAccountModel {
        return HistoryAccountModel()
    }
}
