/*
 * Fetches one page of alliance earnings for a month through ApiServicer.getAllianceEarningsList
 * and composes the Observable with RxHelper.io_main().
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.EarningsListEntity
import com.norrorel.modulegroup.mine.mvp.contract.EarningsListContract
import io.reactivex.Observable

class EarningsListModel: EarningsListContract.Model {
    override fun getData(month: String, page: Int): Observable<BaseResponseEntity<EarningsListEntity>> {
        // The service takes page first, so the arguments are passed in the reverse of this
        // method's order; keep that order when editing.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getAllianceEarningsList(page,month)
            .compose(RxHelper.io_main())
    }
}
