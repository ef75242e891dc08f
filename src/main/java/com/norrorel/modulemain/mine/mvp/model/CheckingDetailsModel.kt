/*
 * Loads settlement details for CheckingDetailsContract: a summary for one day keyed by create_day,
 * and the detail of a single income record keyed by income_id. The results are typed
 * CheckingDetailsEntity and FinanceDetail.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity
import com.norrorel.modulemain.mine.entity.FinanceDetail
import com.norrorel.modulemain.mine.mvp.contract.CheckingDetailsContract

import io.reactivex.Observable

/**
 * Describe: 结账详情接口类
 */
class CheckingDetailsModel : CheckingDetailsContract.Model {

    /**
     * create_day is passed through as a String, so the date format is whatever the caller
     * supplies.
     */
    override fun getData(create_day: String): Observable<BaseResponseEntity<CheckingDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getCheckingDetails(create_day)
                .compose(RxHelper.io_main())
    }

    /**
     * income_id is sent to getFinanceDetail unchanged.
     */
    override fun getFinanceDetail(income_id: String): Observable<BaseResponseEntity<FinanceDetail>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getFinanceDetail(income_id)
                .compose(RxHelper.io_main())
    }
}
