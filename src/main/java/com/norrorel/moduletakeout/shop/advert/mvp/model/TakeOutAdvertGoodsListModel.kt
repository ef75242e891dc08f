/*
 * Requests one page of advert goods list entries for a module and keyword from getAdvertGoodsList,
 * and composes RxHelper.io_main() onto the result.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertGoodsListEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertGoodsListContract

import io.reactivex.Observable

class TakeOutAdvertGoodsListModel : TakeOutAdvertGoodsListContract.Model {
    /**
     * Null arguments are forwarded as given. The page number arrives as a String, and the caller
     * keeps count of it.
     */
    override fun loadData(module: String?, keyword: String?, page: String?): Observable<BaseResponseEntity<List<TakeOutAdvertGoodsListEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getAdvertGoodsList(module, keyword, page).compose(RxHelper.io_main())
    }
}
