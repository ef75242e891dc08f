/*
 * Pages through orders filtered by status, with an optional keyword and creation time, and runs
 * price changes and refund actions on single orders. None of these requests shows a loading
 * dialog. List results go to setData, and failures go to showError along with the refresh flag.
 * Every order action shows a success toast and then calls operationSuccess.
 */
package com.norrorel.moduleshop.order.mvp.presenter

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.norrorel.moduleshop.order.mvp.contact.ShopOrderContract
import com.norrorel.moduleshop.order.mvp.model.ShopOrderModel

class ShopOrderPresenter : ShopOrderContract.Presenter() {
    override fun createModel(): ShopOrderModel {
        return ShopOrderModel()
    }

    override fun loadData(
        status: Int,
        page: Int,
        size: Int,
        keyword: String?,
        create_time: String?,
        isRefresh: Boolean
    ) {
        // status, page and size are always sent. keyword and create_time are added only when not
        // null and not empty. With keyword null and create_time set, the map ends up with four
        // entries.
        val map = HashMap<String, Any>()
        map["status"] = status
        map["page"] = page
        map["size"] = size
        if (!TextUtils.isEmpty(keyword)) {
            // TextUtils.isEmpty gives the compiler no smart cast, so ?.let unwraps the non-null
            // value that the map's Any type needs.
            keyword?.let { map.put("keyword", it) }
        }
        if (!TextUtils.isEmpty(create_time)) {
            create_time?.let { map.put("create_time", it) }
        }
        model.loadData(map).subscribe(object : RxHttpObserver<List<OrderEntity>?>() {
            override fun onCompleted(msg: String?, t: List<OrderEntity>?) {
                view?.setData(t)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // The error text is wrapped in a new Throwable. isRefresh, captured from this
                // call, is passed back so the failure is tied to the kind of load that started it.
                view?.showError(Throwable(error), isRefresh)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

        })
    }

    /**
     * price is passed on as a string without parsing. A toast shows before operationSuccess.
     */
    override fun changePrice(order_id: String, price: String) {
        model.changePrice(order_id, price).subscribe(object : RxHttpObserver<Any?>() {
            override fun onCompleted(msg: String?, t: Any?) {
                ToastUtils.showShort("修改成功")
                view?.operationSuccess()

            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

        })
    }

    /**
     * Sends order_id, type and content as given. Success gives a toast and then operationSuccess.
     */
    override fun refundOrder(order_id: String, type: Int, content: String) {
        model.refundOrder(order_id, type, content).subscribe(object : RxHttpObserver<Any?>() {
            override fun onCompleted(msg: String?, t: Any?) {
                ToastUtils.showShort("操作成功")
                view?.operationSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

        })
    }

    /**
     * Same flow as refundOrder, but it calls the model's receiveOrderRefund.
     */
    override fun receiveOrderRefund(order_id: String, type: Int, content: String) {
        model.receiveOrderRefund(order_id, type, content).subscribe(object : RxHttpObserver<Any?>() {
            override fun onCompleted(msg: String?, t: Any?) {
                ToastUtils.showShort("操作成功")
                view?.operationSuccess()
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onLoadingFinish() {
            }

        })
    }
}
