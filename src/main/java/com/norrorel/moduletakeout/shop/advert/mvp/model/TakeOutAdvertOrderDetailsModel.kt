/*
 * Serves an advert order's details screen with two calls keyed by the same advert_id. loadData
 * reads the order from getAdvertOrderDetails, and applyRefund sends a refund request to
 * advertApplyRefund. Both are composed with RxHelper.io_main(). Nothing is stored, so the caller
 * must pass the id to each call.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertOrderDetailsEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertOrderDetailsContract

import io.reactivex.Observable

class TakeOutAdvertOrderDetailsModel : TakeOutAdvertOrderDetailsContract.Model {
    override fun applyRefund(advert_id: String?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).advertApplyRefund(advert_id).compose(RxHelper.io_main())
    }

    override fun loadData(advert_id: String?): Observable<BaseResponseEntity<TakeOutAdvertOrderDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getAdvertOrderDetails(advert_id).compose(RxHelper.io_main())
    }
}
