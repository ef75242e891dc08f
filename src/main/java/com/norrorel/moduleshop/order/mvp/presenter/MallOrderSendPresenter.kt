/*
 * Drives the shipping step for an order: it loads the courier options, then submits either a first
 * shipment or a change to an existing shipment. Each call subscribes an RxHttpObserver to the
 * model's stream. The observer passes results to the view, shows a toast on error and shows or
 * dismisses the loading dialog. Every callback reaches the view through a null-safe call, so
 * nothing is delivered once the view is gone.
 */
package com.norrorel.moduleshop.order.mvp.presenter

import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.order.entity.ExpressEntity
import com.norrorel.moduleshop.order.mvp.contact.MallOrderSendContract
import com.norrorel.moduleshop.order.mvp.model.MallOrderSendModel

class MallOrderSendPresenter : MallOrderSendContract.Presenter() {
    override fun createModel(): MallOrderSendModel {
        return MallOrderSendModel()
    }

    /**
     * Passes the courier list to getDataSuccess as received, so the view must handle a null list.
     */
    override fun getData() {
        model.getData().subscribe(object : RxHttpObserver<List<ExpressEntity>?>(){
            override fun onCompleted(msg: String?, t: List<ExpressEntity>?) {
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

    /**
     * Builds the request body for a first shipment from the tracking number and the chosen courier
     * entry. The entry's id goes in with its logistics_name and logistics_com.
     */
    override fun sendOredr(order_id: String, logistics_num: String, item: ExpressEntity) {
        val map = HashMap<String, Any>()
        map["order_id"] = order_id
        map["logistics_num"] = logistics_num
        map["id"] = item.id
        map["logistics_name"] = item.logistics_name
        map["logistics_com"] = item.logistics_com
        model.sendOredr(map).subscribe(object : RxHttpObserver<Any>(){
            override fun onCompleted(msg: String?, t: Any?) {
                view?.sendSuccess()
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
     * Takes the same inputs as sendOredr, but the body uses other keys (num, name, com) and leaves
     * out the courier id. Success goes to the same sendSuccess callback.
     */
    override fun changeSendOredr(order_id: String, logistics_num: String, item: ExpressEntity) {
        val map = HashMap<String, Any>()
        map["order_id"] = order_id
        map["num"] = logistics_num
        map["name"] = item.logistics_name
        map["com"] = item.logistics_com
        model.changeSendOredr(map).subscribe(object : RxHttpObserver<Any>(){
            override fun onCompleted(msg: String?, t: Any?) {
                view?.sendSuccess()
            }

            // Only a toast here; the loading dialog shown at start is closed in onLoadingFinish.
            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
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
