/*
 * Loads the home advert entity for a module in one request and returns the API response as an
 * Observable composed with RxHelper.io_main(). The module argument is forwarded as given,
 * including null.
 */
package com.norrorel.moduleshop.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.advert.entity.ShopHomeAdvertEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopHomeAdvertContract

import io.reactivex.Observable

class ShopHomeAdvertModel : ShopHomeAdvertContract.Model {

    override fun loadData(module: String?): Observable<BaseResponseEntity<ShopHomeAdvertEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getHomeAdvertInfoAndDate(module).compose(RxHelper.io_main())
    }
}
