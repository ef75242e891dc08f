/*
 * Backs adding a staff bonus. addStaffRed submits a title, staff, date and amount through
 * ApiServicer.addStaffRed, and getData loads the store staff list. Both return the Observable
 * composed with RxHelper.io_main(), and they share no state.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedAddContract
import io.reactivex.Observable

class StaffRedAddModel:StaffRedAddContract.Model {
    override fun addStaffRed(
        title: String,
        staff: String,
        bonus_date: String,
        amount: String
    ): Observable<BaseResponseEntity<StaffRedListEntity.DataBean>> {
        // The service takes amount before bonus_date, the reverse of this method's parameter
        // order. Amount travels as a String and is not checked here.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addStaffRed(title, staff, amount, bonus_date)
            .compose(RxHelper.io_main())
    }
    override fun getData(): Observable<BaseResponseEntity<StoreStaffEntity>> {
        // Same fixed 1, 0, 500 request as SalaryAddModel.getStaffData, so a change here may need
        // matching there.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getStoreStaffList(1,0,500)
            .compose(RxHelper.io_main())
    }
}
