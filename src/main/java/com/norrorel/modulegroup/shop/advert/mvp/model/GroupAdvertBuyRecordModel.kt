/*
 * Model that fetches one page of the user's advert purchase records for a module, as an Observable
 * list. The presenter drives paging by passing the page number as a string.
 */
package com.norrorel.modulegroup.shop.advert.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertBuyRecordEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertBuyRecordContract
import io.reactivex.Observable

class GroupAdvertBuyRecordModel : GroupAdvertBuyRecordContract.Model {
    /**
     * Arguments go to getAdvertBuyRecord unchanged, nulls included. Nothing is cached, so each
     * call makes a new request.
     */
    override fun loadData(module: String?, page: String?): Observable<BaseResponseEntity<List<GroupAdvertBuyRecordEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getAdvertBuyRecord(module, page)
                .compose(RxHelper.io_main())
    }

}
