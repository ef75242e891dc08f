/*
 * Implements AverageFeeContract.Model as a stateless pass-through. Each method gets an ApiServicer
 * from HttpManager, forwards its arguments unchanged to the matching endpoint and composes the
 * result with RxHelper.io_main(). The model never subscribes itself; the caller does.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.AverageFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.AverageFeeContract

import io.reactivex.Observable

class AverageFeeModel:AverageFeeContract.Model {
    /**
     * cost_type is not checked here, so any Int reaches the request as given.
     */
    override fun getAveragePrice(cost_type: Int): Observable<BaseResponseEntity<AverageFeeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getAveragePrice(cost_type)
            .compose(RxHelper.io_main())
    }

    /**
     * The payload type is Any, so callers judge the outcome from the BaseResponseEntity wrapper
     * rather than from a typed value.
     */
    override fun setAveragePrice(
        cost_price: Float,
        cost_type: Int
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setAveragePrice(cost_price, cost_type)
            .compose(RxHelper.io_main())
    }
}
