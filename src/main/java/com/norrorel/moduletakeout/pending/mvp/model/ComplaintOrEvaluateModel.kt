/*
 * Implements the rider complaint and rating requests. Each call creates the API interface through
 * HttpManager and composes the request with RxHelper.io_main. The model keeps no state, so the two
 * methods can be called in any order.
 */
package com.norrorel.moduletakeout.pending.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.pending.mvp.contract.ComplaintOrEvaluateContract

import io.reactivex.Observable

class ComplaintOrEvaluateModel : ComplaintOrEvaluateContract.Model {

    override fun complaintRider(order_id: String, content: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .complaintRider(order_id, content)
                .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

    /**
     * score is passed as a Float with no range check here, so any bounds must be enforced before
     * this call.
     */
    override fun evaluateRider(order_id: String, content: String, score: Float): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance
                .createApi(ApiServicer::class.java)
                .evaluateRider(order_id, content, score)
                .compose(RxHelper.io_main<BaseResponseEntity<Any>>())
    }

}
