/*
 * Groups three calls for ApplyRecordContract: user info, the apply record for a module type, and
 * fistToShop. Each method builds its own ApiServicer and wraps the call with RxHelper.io_main().
 * The class has no fields.
 */
package com.norrorel.modulemain.home.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.home.entity.ApplyRecordEntity
import com.norrorel.modulemain.home.mvp.contract.ApplyRecordContract

import io.reactivex.Observable

class ApplyRecordModel : ApplyRecordContract.Model {

    override fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getUserInfo()
            .compose(RxHelper.io_main())
    }

    /**
     * The response is typed BaseResponseEntity<Any>, so the payload is untyped and callers can
     * rely only on the wrapper.
     */
    override fun fistToShop(): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .fistToShop()
            .compose(RxHelper.io_main())
    }

    override fun getApplyRecord(moduleType: String): Observable<BaseResponseEntity<ApplyRecordEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
            .getApplyRecord(moduleType)
            .compose(RxHelper.io_main())
    }

}
