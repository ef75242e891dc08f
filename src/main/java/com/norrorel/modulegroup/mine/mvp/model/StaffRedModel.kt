/*
 * Loads one page of the staff-bonus list through ApiServicer.getStaffRedList, composed with
 * RxHelper.io_main(). The page number goes to the service unchanged, so its numbering and bounds
 * are whatever the service accepts.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity
import com.norrorel.modulegroup.mine.mvp.contract.StaffRedContract
import io.reactivex.Observable

class StaffRedModel:StaffRedContract.Model {

    override fun getData(page: Int): Observable<BaseResponseEntity<StaffRedListEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getStaffRedList(page)
            .compose(RxHelper.io_main())
    }
}
