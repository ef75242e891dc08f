/*
 * Implements BeginPriceContract.Model without keeping state. Each call gets an ApiServicer from
 * HttpManager, forwards to the matching read or write endpoint and applies RxHelper.io_main().
 * Subscribing is left to the caller.
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.BeginEntity
import com.norrorel.moduletakeout.mine.mvp.contract.BeginPriceContract

import io.reactivex.Observable

class BeginPriceModel:BeginPriceContract.Model {
    /**
     * Takes no arguments, so the read request carries nothing chosen on this side.
     */
    override fun getBeginPrice(): Observable<BaseResponseEntity<BeginEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getBeginPrice()
            .compose(RxHelper.io_main())
    }
    /**
     * price goes out as a Float with no range check, so zero or negative values are sent
     * unchanged.
     */
    override fun setBeginPrice(price: Float): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setBeginPrice(price)
            .compose(RxHelper.io_main())
    }
}
