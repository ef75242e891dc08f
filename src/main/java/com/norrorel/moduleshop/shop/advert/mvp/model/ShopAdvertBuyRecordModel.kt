/*
 * Fetches one page of advert purchase records for a module and returns the API response as an
 * Observable composed with RxHelper.io_main(). Module and page are forwarded as given, including
 * null.
 */
package com.norrorel.moduleshop.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertBuyRecordEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertBuyRecordContract

import io.reactivex.Observable

class ShopAdvertBuyRecordModel : ShopAdvertBuyRecordContract.Model {

    override fun loadData(module: String?, page: String?): Observable<BaseResponseEntity<List<ShopAdvertBuyRecordEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getAdvertBuyRecord(module, page).compose(RxHelper.io_main())
    }
}
