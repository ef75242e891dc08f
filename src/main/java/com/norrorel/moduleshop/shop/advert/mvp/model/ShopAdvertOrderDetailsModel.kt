/*
 * Loads an advert order's details by advert id and requests a refund for that advert. Each returns
 * the API response as an Observable composed with RxHelper.io_main(). The refund response payload
 * is typed Any, so callers can use only the response wrapper and not a typed body.
 */
package com.norrorel.moduleshop.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertOrderDetailsEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertOrderDetailsContract

import io.reactivex.Observable

class ShopAdvertOrderDetailsModel : ShopAdvertOrderDetailsContract.Model {

    override fun applyRefund(advert_id: String?): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .advertApplyRefund(advert_id).compose(RxHelper.io_main())
    }

    override fun loadData(advert_id: String?): Observable<BaseResponseEntity<ShopAdvertOrderDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getAdvertOrderDetails(advert_id).compose(RxHelper.io_main())
    }
}
