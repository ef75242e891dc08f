/*
 * Fetches one order's details by id through the model and hands the result, possibly null, to the
 * view's getDataSuccess. A loading dialog is shown when the request starts and dismissed when it
 * finishes. On error the message is shown as a toast and the dialog is dismissed as well.
 */
package com.norrorel.moduleshop.order.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.order.entity.OrderDetailsEntity
import com.norrorel.moduleshop.order.mvp.contact.OrderDetailsContract
import com.norrorel.moduleshop.order.mvp.model.OrderDetailsModel

class OrderDetailsPresenter : OrderDetailsContract.Presenter() {
    override fun createModel(): OrderDetailsModel {
        return OrderDetailsModel()
    }

    /**
     * order_id is passed to the model unchanged; nothing is checked here.
     */
    override fun getOrderDetails(order_id: String) {
        model.getOrderDetails(order_id).subscribe(object : RxHttpObserver<OrderDetailsEntity?>() {
            override fun onCompleted(msg: String?, t: OrderDetailsEntity?) {
                view?.getDataSuccess(t)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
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
}
