/*
 * Implements PackingFeeContract.Model by forwarding to ApiServicer through HttpManager and
 * composing each result with RxHelper.io_main(). It keeps no state and never subscribes itself.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.PackingFeeEntity
import com.norrorel.moduletakeout.mine.mvp.contract.PackingFeeContract

import io.reactivex.Observable

class PackingFeeModel : PackingFeeContract.Model {
    override fun getPackingPrice(): Observable<BaseResponseEntity<PackingFeeEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getPackingPrice()
            .compose(RxHelper.io_main())
    }

    /**
     * price is sent as a Float with no range check, so zero or negative values pass through
     * unchanged.
     */
    override fun setPackingPrice(price: Float): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setPackingPrice(price)
            .compose(RxHelper.io_main())
    }
}
