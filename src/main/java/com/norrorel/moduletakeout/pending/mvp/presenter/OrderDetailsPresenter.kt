/*
 * Fetches the details of one order through OrderDetailsModel and delivers the entity, possibly
 * null, to view.getDataSuccess. A loading dialog is shown while the request runs. On failure the
 * error is toasted, and the dialog is dismissed in the error path as well as in onLoadingFinish.
 */
package com.norrorel.moduletakeout.pending.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderDetailsContract
import com.norrorel.moduletakeout.pending.mvp.model.OrderDetailsModel

class OrderDetailsPresenter : OrderDetailsContract.Presenter() {
    override fun createModel(): OrderDetailsModel {
        return OrderDetailsModel()
    }

    override fun getOrderDetails(order_id: String) {
        model.getOrderDetails(order_id)
                .subscribe(object : RxHttpObserver<OrderDetailsEntity>() {
                    override fun onCompleted(msg: String?, entity: OrderDetailsEntity?) {
                        view?.getDataSuccess(entity)
                    }

                    override fun onLoadingFinish() {
                        view?.dismissLoadingDialog()
                    }

                    override fun onLoadingStart() {
                        // The observer is attached before the dialog is shown, as the first step
                        // once loading begins.
                        attachObserver(this)
                        view?.showLoadingDialog()

                    }

                    override fun onError(error: String?, code: String?) {
                        view?.showToast(error)
                        view?.dismissLoadingDialog()
                    }

                })
    }
}
