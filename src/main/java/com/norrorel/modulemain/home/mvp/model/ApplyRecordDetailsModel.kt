/*
 * Backs ApplyRecordDetailsContract with two independent requests: one submits the application and
 * one loads its details for a module type. The class keeps no state, so it imposes no order
 * between the two calls.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.ApplyRecordDetailsEntity
import com.norrorel.modulemain.home.entity.ElectronicEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyRecordDetailsContract

import io.reactivex.Observable

class ApplyRecordDetailsModel : ApplyRecordDetailsContract.Model {
    /**
     * Calls ApiServicer.apply() with no arguments. The commit and apply methods of the other
     * models here call the same endpoint.
     */
    override fun commitApply(): Observable<BaseResponseEntity<ElectronicEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .apply()
            .compose(RxHelper.io_main())
    }

    override fun getApplyDetail(moduleType: String): Observable<BaseResponseEntity<ApplyRecordDetailsEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getApplyDetail(moduleType)
            .compose(RxHelper.io_main())
    }

}
