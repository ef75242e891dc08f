/*
 * Implements the refund order requests. getOrderList fetches a page through the shared list
 * endpoint, and dealOrderRefund sends a decision for one order. Both build the API through
 * HttpManager on each call, compose with RxHelper.io_main and keep no state.
 */
package com.norrorel.moduletakeout.pending.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.RefundOrderContract

import io.reactivex.Observable

class RefundOrderModel : RefundOrderContract.Model {

    override fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .getOrderList(status, page, size)
                .compose(RxHelper.io_main<BaseResponseEntity<List<OrderEntity>>>())
    }

    /**
     * type and a possibly null content are forwarded unchanged, so the caller and the endpoint
     * decide what each type value means.
     */
    override fun dealOrderRefund(order_id: String, type: Int, content: String?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .dealOrderRefund(order_id, type, content)
                .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

}
