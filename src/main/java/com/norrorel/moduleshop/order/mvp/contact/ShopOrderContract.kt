/*
 * MVP contract for the shop order list and its actions: the Presenter loads pages, changes prices
 * and handles refunds, the Model wraps each request as an Observable, and the View shows the list
 * and reports success.
 */
package com.norrorel.moduleshop.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class ShopOrderContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * keyword and create_time may be null, but the Model's map holds only non-null values, so
         * a null filter must be left out or replaced when the map is built.
         */
        abstract fun loadData(status: Int, page: Int, size: Int, keyword: String?, create_time: String?, isRefresh: Boolean)
        abstract fun changePrice(order_id: String, price: String)
        abstract fun refundOrder(order_id: String, type: Int, content: String)
        abstract fun receiveOrderRefund(order_id: String, type: Int, content: String) //收到商品 退款
    }

    interface Model {
        fun loadData(map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>>
        fun changePrice(order_id: String, price: String): Observable<BaseResponseEntity<Any>>

        fun refundOrder(order_id: String, type: Int, content: String): Observable<BaseResponseEntity<Any>>
        fun receiveOrderRefund(order_id: String, type: Int, content: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<List<OrderEntity>> {
        fun operationSuccess()
    }

}
