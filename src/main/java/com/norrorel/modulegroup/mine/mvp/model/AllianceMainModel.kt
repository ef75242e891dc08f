/*
 * Fetches the alliance main information as an AllianceMainEntity through one ApiServicer call,
 * with RxHelper.io_main() composed onto the returned Observable.
 */
package com.norrorel.modulegroup.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.norrorel.modulegroup.mine.mvp.contract.AllianceMainContract

import io.reactivex.Observable

/**
 * Has no fields and no parameters; each call asks HttpManager.instance.createApi for ApiServicer
 * anew.
 */
class AllianceMainModel: AllianceMainContract.Model {
    /**
     * 获取联盟信息
     */
    override fun getAllianceInfo(): Observable<BaseResponseEntity<AllianceMainEntity>> = HttpManager.instance.createApi(ApiServicer::class.java).getAllianceMain().compose(RxHelper.io_main())
}
