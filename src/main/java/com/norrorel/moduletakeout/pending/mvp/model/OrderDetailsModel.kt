/*
 * Implements the order-details request. The API is built through HttpManager on each call, and the
 * Observable is composed with RxHelper.io_main.
 */
package com.norrorel.moduletakeout.pending.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderDetailsContract

import io.reactivex.Observable

class OrderDetailsModel : OrderDetailsContract.Model {

    /**
     * order_id is forwarded without checks, so any validation has to happen before this call.
     */
    override fun getOrderDetails(order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .getOrderDetails(order_id)
                .compose(RxHelper.io_main<BaseResponseEntity<OrderDetailsEntity>>())
    }

}
