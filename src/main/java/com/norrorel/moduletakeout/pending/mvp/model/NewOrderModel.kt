/*
 * Implements the new-order requests. Each method creates the API through HttpManager on every
 * call, invokes one endpoint and composes the result with RxHelper.io_main before returning it. No
 * state is kept between calls.
 */
package com.norrorel.moduletakeout.pending.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.NewOrderContract

import io.reactivex.Observable

class NewOrderModel : NewOrderContract.Model {

    /**
     * page and size are forwarded untouched. The refund and urge models call the same endpoint, so
     * only the argument values tell the lists apart.
     */
    override fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .getOrderList(status, page, size)
                .compose(RxHelper.io_main<BaseResponseEntity<List<OrderEntity>>>())
    }

    override fun receiveOrder(order_id: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .receiveOrder(order_id)
                .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

}
