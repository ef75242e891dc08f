/*
 * Searches staff candidates by mobile and page through ApiServicer.getAddStaffList and adds one by
 * id through addStoreStaff, each composed with RxHelper.io_main(). The model keeps no state, so
 * the caller supplies the id for addStaff.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.StoreStaffEntity
import com.norrorel.modulegroup.mine.mvp.contract.StoreStaffAddContract
import io.reactivex.Observable

class StoreStaffAddModel:StoreStaffAddContract.Model {
    override fun getData(mobile: String, page: Int): Observable<BaseResponseEntity<StoreStaffEntity>> {
        // mobile is sent as given, including an empty string; no trimming or filtering happens
        // here.
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getAddStaffList(mobile,page)
            .compose(RxHelper.io_main())
    }

    override fun addStaff(id: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .addStoreStaff(id)
            .compose(RxHelper.io_main())
    }
}
