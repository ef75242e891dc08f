/*
 * Turns order-list filter arguments into a request map, asks the model for the orders and passes
 * the outcome to the attached view: the list on success, or a toast plus an error state on
 * failure.
 */
package com.norrorel.moduletakeout.ordemanage.mvp.presenter

import android.text.TextUtils
import com.en.httputil.helper.RxHttpObserver
import com.norrorel.moduletakeout.ordemanage.mvp.contract.OrderContract
import com.norrorel.moduletakeout.ordemanage.mvp.model.OrderModel
import com.norrorel.moduletakeout.pending.entity.OrderEntity

class OrderPresenter : OrderContract.Presenter() {
    override fun createModel(): OrderModel {
        return OrderModel()
    }

    override fun getOrderList(create_time: String?, keyword: String?, status: Int, page: Int, size: Int, isRefresh: Boolean) {
        val map: HashMap<String, Any> = HashMap()
        // TextUtils.isEmpty is true for null as well as blank text, so the !! below cannot throw,
        // and absent filters are left out of the map entirely.
        if (!TextUtils.isEmpty(create_time)) {
            map["create_time"] = create_time!!
        }
        if (!TextUtils.isEmpty(keyword)) {
            map["keyword"] = keyword!!

        }
        // page, size and status are always sent, even when they are zero.
        map["page"] = page
        map["size"] = size

        map["status"] = status

        model.getOrderList(map).subscribe(object: RxHttpObserver<List<OrderEntity>>() {
            override fun onLoadingFinish() {

            }

            override fun onLoadingStart() {
                attachObserver(this)
            }

            override fun onCompleted(msg: String?, entity: List<OrderEntity>?) {
                view?.setData(entity)
            }

            override fun onError(error: String?, code: String?) {
                view?.showToast(error)
                // isRefresh reaches the view unchanged, so the view gets the same flag the caller
                // passed in.
                view?.showError(Throwable(error), isRefresh)
            }
        })
    }

}
