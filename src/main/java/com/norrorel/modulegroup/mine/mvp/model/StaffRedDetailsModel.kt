/*
 * Reads or cancels one staff-bonus record by id through ApiServicer.getStaffRedDetails and
 * cancelStaffRed, each composed with RxHelper.io_main(). Neither call updates the other's result,
 * so after a cancel the caller must fetch details again.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.StaffRedDetailsEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedDetailsContract
import io.reactivex.Observable

class StaffRedDetailsModel:StaffRedDetailsContract.Model {
    /**
     * The body is typed Any, so a cancel returns no record, only the response wrapper.
     */
    override fun cancel(id: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .cancelStaffRed(id)
            .compose(RxHelper.io_main())
    }

    override fun getData(id: Int): Observable<BaseResponseEntity<StaffRedDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getStaffRedDetails(id)
            .compose(RxHelper.io_main())
    }
}
