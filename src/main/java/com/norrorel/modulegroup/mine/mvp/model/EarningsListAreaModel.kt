/*
 * Fetches one page of area bill data for a given month through ApiServicer.hxbBillAreaList. It
 * returns the resulting Observable after compose(RxHelper.io_main()), and the caller must
 * subscribe to it.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.HxbBillAreaEntity
import com.norrorel.modulegroup.mine.mvp.contract.EarningsListAreaContract
import io.reactivex.Observable

class EarningsListAreaModel: EarningsListAreaContract.Model {
    override fun getDataArea(
         month: String,
        page: Int
    ): Observable<BaseResponseEntity<HxbBillAreaEntity>> {
        // Month goes before page, as in this method's own parameters, and neither value is checked
        // here.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .hxbBillAreaList(month,page)
            .compose(RxHelper.io_main())
    }
}
