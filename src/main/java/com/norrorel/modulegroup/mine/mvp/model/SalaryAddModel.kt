/*
 * Backs adding a salary entry. add sends a title, a staff string and a date to
 * ApiServicer.addSalary, and getStaffData loads the store staff list. Both results are composed
 * with RxHelper.io_main(), and the two calls share no state.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.SalaryAddEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.SalaryAddContract
import io.reactivex.Observable

class SalaryAddModel:SalaryAddContract.Model {
    override fun add(
        title: String,
        staff: String,
        do_date: String
    ): Observable<BaseResponseEntity<SalaryAddEntity>> {
        // Arguments keep this method's parameter order, and staff is sent exactly as the caller
        // built it.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addSalary(title, staff, do_date)
            .compose(RxHelper.io_main())
    }
    override fun getStaffData(): Observable<BaseResponseEntity<StoreStaffEntity>> {
        // Always passes the fixed values 1, 0 and 500, the same request as
        // StaffRedAddModel.getData, so the list never depends on caller input.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getStoreStaffList(1,0,500)
            .compose(RxHelper.io_main())
    }
}
