/*
 * Fetches one order's details for OrderDetailsContract by passing the order id to the
 * getOrderDetails endpoint of the ApiServicer from HttpManager, and returns that Observable after
 * RxHelper.io_main() is applied.
 */
package com.norrorel.moduleshop.order.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.order.entity.OrderDetailsEntity
import com.norrorel.moduleshop.order.mvp.contact.OrderDetailsContract

import io.reactivex.Observable

class OrderDetailsModel : OrderDetailsContract.Model {

    override fun getOrderDetails(order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getOrderDetails(order_id).compose(RxHelper.io_main())
    }
}
