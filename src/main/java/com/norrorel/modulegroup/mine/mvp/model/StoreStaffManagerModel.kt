/*
 * Handles store staff under a top-level id: paging the list, deleting a member, and loading and
 * bulk-adding candidates. Each method passes its arguments straight to one ApiServicer call and
 * returns the Observable composed with RxHelper.io_main(). The model holds no state, so topId and
 * custom_uid must be carried by the caller between calls.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffManagerContract
import io.reactivex.Observable

class StoreStaffManagerModel:StoreStaffManagerContract.Model {

    /**
     * Only custom_uid is sent here; unlike getData, there is no page argument.
     */
    override fun getAddData(custom_uid: Int): Observable<BaseResponseEntity<StoreStaffEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getAddStaff2List(custom_uid)
            .compose(RxHelper.io_main())
    }

    override fun getData(
        page: Int,
        topId: Int
    ): Observable<BaseResponseEntity<StoreStaffEntity>> {
        // Calls getStoreStaffList with two arguments, while SalaryAddModel and StaffRedAddModel
        // pass three fixed values to the same name.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getStoreStaffList(page,topId)
            .compose(RxHelper.io_main())
    }

    override fun del(id: Int,topId: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .delStoreStaff(id,topId)
            .compose(RxHelper.io_main())
    }

    /**
     * ids is one String sent unchanged after idTop, so the caller must build it in whatever
     * multi-id format the service expects.
     */
    override fun addStaff2(idTop: Int, ids: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addStoreStaff2(idTop, ids)
            .compose(RxHelper.io_main())
    }
}
