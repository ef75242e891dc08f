/*
 * Loads pages of orders through UrgeOrderModel and hands each page, possibly null, to view.setData
 * without a loading dialog. On failure the error message is toasted. It is also wrapped in a
 * Throwable for showError, together with the caller's isRefresh flag.
 */
package com.norrorel.moduletakeout.pending.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.UrgeOrderContract
import com.norrorel.moduletakeout.pending.mvp.model.UrgeOrderModel

class UrgeOrderPresenter : UrgeOrderContract.Presenter() {


    /**
     * status, page and size go to the model unchanged; isRefresh is used only when the request
     * fails.
     */
    override fun getOrderList(status: Int, page: Int, size: Int, isRefresh: Boolean) {
        model.getOrderList(status, page, size)
                .subscribe(object : RxHttpObserver<List<OrderEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<OrderEntity>?) {
                        view?.setData(entity)
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.showError(Throwable(error), isRefresh)
                    }

                })
    }

    override fun createModel(): UrgeOrderModel {
        return UrgeOrderModel()
    }
}
