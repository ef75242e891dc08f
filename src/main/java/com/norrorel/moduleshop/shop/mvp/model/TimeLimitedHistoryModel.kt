/*
 * Fetches a paged list of time-limited history entries for TimeLimitedHistoryContract.Model,
 * filtered by an integer status. It calls ApiServicer.getTimeLimitedHistory and applies
 * RxHelper.io_main().
 */
package com.norrorel.moduleshop.shop.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduleshop.ApiServicer
import com.norrorel.moduleshop.shop.entity.TimeLimitedHistoryEntity
import com.norrorel.moduleshop.shop.mvp.contract.TimeLimitedHistoryContract

import io.reactivex.Observable

class TimeLimitedHistoryModel : TimeLimitedHistoryContract.Model {
    /**
     * status, page_no and page_size are forwarded unchanged in that order, and the service is
     * fetched anew on each call.
     */
    override fun getData(status: Int, page_no: Int, page_size: Int): Observable<BaseResponseEntity<List<TimeLimitedHistoryEntity>>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getTimeLimitedHistory(status, page_no, page_size).compose(RxHelper.io_main())
    }
}
