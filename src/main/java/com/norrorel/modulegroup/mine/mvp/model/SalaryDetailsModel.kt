/*
 * Reads or cancels a single salary record by id through ApiServicer.getSalaryDetails and
 * cancelSalary, each composed with RxHelper.io_main(). Nothing here refreshes the details after a
 * cancel, so the caller has to call getData again to show the new state.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.SalaryDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryDetailsContract
import io.reactivex.Observable

class SalaryDetailsModel:SalaryDetailsContract.Model {
    /**
     * The body is typed Any, so the caller can judge the outcome only from the BaseResponseEntity
     * wrapper.
     */
    override fun cancel(id: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .cancelSalary(id)
            .compose(RxHelper.io_main())
    }

    override fun getData(id: Int): Observable<BaseResponseEntity<SalaryDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getSalaryDetails(id)
            .compose(RxHelper.io_main())
    }
}
