/*
 * Reads and writes an average price per cost type through ApiServicer, composing
 * RxHelper.io_main() on each returned Observable.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AverageFeeEntity
import com.norrorel.modulegroup.mine.mvp.contract.AverageFeeContract

import io.reactivex.Observable

class AverageFeeModel : AverageFeeContract.Model {
    override fun getAveragePrice(cost_type: Int): Observable<BaseResponseEntity<AverageFeeEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getAveragePrice(cost_type).compose(RxHelper.io_main())

    /**
     * cost_price is a Float, so a value like 0.1 is carried with binary float precision rather
     * than as an exact decimal; no rounding happens here.
     */
    override fun setAveragePrice(cost_price: Float, cost_type: Int): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).setAveragePrice(cost_price, cost_type).compose(RxHelper.io_main())
}
