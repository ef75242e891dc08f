/*
 * Supplies the two network calls behind AllianceApplyContract: one reads the current application
 * info and one submits an application built from a string-to-string map. Both get ApiServicer from
 * HttpManager.instance.createApi, call the endpoint and compose RxHelper.io_main() before handing
 * the Observable back to the caller.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceApplyInfoEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceApplyContract

import io.reactivex.Observable

import java.util.HashMap

/**
 * Holds no fields, so instances share no state. The map given to applyAlliance goes to the
 * endpoint as passed, with no key checks here.
 */
class AllianceApplyModel: AllianceApplyContract.Model {
    /**
     * 获取申请信息
     */
    override fun getApplyInfo(): Observable<BaseResponseEntity<AllianceApplyInfoEntity>> =
            HttpManager.instance.createApi(ApiServicer::class.java).getApplyInfo().compose(RxHelper.io_main())

    /**
     * 申请联盟
     */
    override fun applyAlliance(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> =
            HttpManager.instance.createApi(ApiServicer::class.java).applyAlliance(map).compose(RxHelper.io_main())
}
