/*
 * Implements the shop order Model: each method gets the ApiServicer from HttpManager, calls its
 * matching endpoint (loadData uses getOrderList) and returns the Observable after
 * RxHelper.io_main(). Only the list query takes a map; the other methods pass typed arguments
 * straight through.
 */
package com.norrorel.moduleshop.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.norrorel.moduleshop.order.mvp.contact.ShopOrderContract

import io.reactivex.Observable

import java.util.HashMap

class ShopOrderModel : ShopOrderContract.Model {

    /**
     * Paging and filter values arrive already packed in the map, and nothing is added to it here.
     */
    override fun loadData(map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getOrderList(map).compose(RxHelper.io_main())
    }

    override fun changePrice(order_id: String, price: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).changePrice(order_id, price).compose(RxHelper.io_main())
    }

    /**
     * This takes the same arguments as receiveOrderRefund below; only the endpoint differs.
     */
    override fun refundOrder(order_id: String, type: Int, content: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).refundOrder(order_id, type, content).compose(RxHelper.io_main())
    }

    override fun receiveOrderRefund(order_id: String, type: Int, content: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).receiveOrderRefund(order_id, type, content).compose(RxHelper.io_main())
    }


}
