/*
 * Lists refund orders by page and submits a decision on one refund through RefundOrderModel. Both
 * requests run without a loading dialog and attach their observer when loading starts. A failed
 * list load toasts the error and reports it to showError with the isRefresh flag. A failed refund
 * decision only toasts it.
 */
package com.norrorel.moduletakeout.pending.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.RefundOrderContract
import com.norrorel.moduletakeout.pending.mvp.model.RefundOrderModel

class RefundOrderPresenter : RefundOrderContract.Presenter() {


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

    /**
     * type and the nullable content go to the model unchanged; this presenter gives no meaning to
     * particular type values.
     */
    override fun dealOrderRefund(order_id: String, type: Int, content: String?) {
        model.dealOrderRefund(order_id, type, content)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        // dealSuccess is called only for a non-null response body. A completed
                        // request with a null body leaves the view without any callback or toast.
                        if (entity != null) {
                            view?.dealSuccess()
                        }
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                    }

                    override fun onLoadingFinish() {
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                })
    }

    override fun createModel(): RefundOrderModel {
        return RefundOrderModel()
    }
}
