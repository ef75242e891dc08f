/*
 * Fetches one page of goods that can be chosen for an advert, filtered by module and keyword, and
 * returns the API response as an Observable composed with RxHelper.io_main().
 */
package com.norrorel.moduleshop.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertGoodsListEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertGoodsListContract

import io.reactivex.Observable

class ShopAdvertGoodsListModel : ShopAdvertGoodsListContract.Model {

    override fun loadData(
        module: String?,
        keyword: String?,
        page: String?
    ): Observable<BaseResponseEntity<List<ShopAdvertGoodsListEntity>>> {
        // Arguments go through as given, nulls included. The page is a string, so any page
        // counting stays with the caller.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getAdvertGoodsList(module, keyword, page).compose(RxHelper.io_main())
    }
}
