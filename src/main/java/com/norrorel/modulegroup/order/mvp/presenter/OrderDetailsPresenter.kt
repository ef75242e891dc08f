/*
 * Loads two separate pieces of detail for one order and shows a loading dialog around each
 * request. Both methods pass the order id to the model built in createModel and follow the same
 * callback pattern. The dialog is shown on loading start, and on success the result goes to a
 * distinct view callback. The dialog is dismissed on finish, and on error the message is toasted
 * before the dialog is dismissed. The two requests are independent, so calling both shows and
 * dismisses the dialog once per request.
 */
package com.norrorel.modulegroup.order.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity
import com.norrorel.modulegroup.order.entity.OrderOtherDetailsEntity
import com.norrorel.modulegroup.order.mvp.contact.OrderDetailsContract
import com.norrorel.modulegroup.order.mvp.model.OrderDetailsModel

class OrderDetailsPresenter : OrderDetailsContract.Presenter() {

    /**
     * 加载数据
     */
    override fun getOrderDetails(order_id: String) {
        model.getOrderDetails(order_id).subscribe(object : RxHttpObserver<OrderDetailsEntity>() {
            override fun onCompleted( msg: String?, entity: OrderDetailsEntity?) {
                view?.getDataSuccess(entity)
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

    /**
     * Same flow as getOrderDetails, but the result is delivered through getDataOtherSuccess
     * instead of getDataSuccess.
     */
    override fun getOrderOtherDetails(order_id: String) {
        model.getOrderOtherDetails(order_id).subscribe(object : RxHttpObserver<OrderOtherDetailsEntity>() {
            override fun onCompleted( msg: String?, entity: OrderOtherDetailsEntity?) {
                view?.getDataOtherSuccess(entity)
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

    override fun createModel() =  OrderDetailsModel()

}
