/*
 * Fetches one page of advert purchase records. loadData passes module and page straight to
 * getAdvertBuyRecord and returns the list Observable composed with RxHelper.io_main(). The class
 * holds no paging state, so the caller tracks which page to ask for next.
 */
package com.norrorel.moduletakeout.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertBuyRecordEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertBuyRecordContract

import io.reactivex.Observable

class TakeOutAdvertBuyRecordModel : TakeOutAdvertBuyRecordContract.Model {
    override fun loadData(module: String?, page: String?): Observable<BaseResponseEntity<List<TakeOutAdvertBuyRecordEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAdvertBuyRecord(module, page).compose(RxHelper.io_main())
    }
}
