/*
 * Loads pages of new orders and accepts a single order through NewOrderModel, forwarding results
 * to the view. The list request runs without a loading dialog. On failure it toasts the error and
 * also hands it to showError, along with the caller's isRefresh flag unchanged. Accepting an order
 * shows a blocking loading dialog. On success it toasts a fixed message and calls
 * operationSuccess.
 */
package com.norrorel.moduletakeout.pending.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.NewOrderContract
import com.norrorel.moduletakeout.pending.mvp.model.NewOrderModel

class NewOrderPresenter : NewOrderContract.Presenter() {


    /**
     * isRefresh is not sent to the model and only reaches the view on error. For example, a failed
     * call with page 1 and isRefresh true ends in showError(Throwable(message), true).
     */
    override fun getOrderList(status: Int, page: Int, size: Int, isRefresh: Boolean) {
        model.getOrderList(status, page, size)
                .subscribe(object : RxHttpObserver<List<OrderEntity>>() {
                    override fun onCompleted(msg: String?, entity: List<OrderEntity>?) {
                        // The entity may be null and is passed to setData without a check.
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

    override fun receiveOrder(order_id: String) {
        model.receiveOrder(order_id)
                .subscribe(object : RxHttpObserver<Any>() {
                    override fun onCompleted(msg: String?, entity: Any?) {
                        ToastUtils.showShort("接单成功")
                        view?.operationSuccess()
                    }

                    override fun onLoadingStart() {
                        attachObserver(this)
                        view?.showLoadingDialog()
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                    }

                })
    }

    override fun createModel(): NewOrderModel {
        return NewOrderModel()
    }
}
