/*
 * Sends a single verify_code to ApiServicer's verify endpoint and returns the response Observable
 * with RxHelper.io_main() already applied, so the presenter subscribes to it as is.
 */
package com.norrorel.modulegroup.verification.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulegroup.ApiServicer
import com.norrorel.modulegroup.verification.mvp.contract.VerificationContract

import io.reactivex.Observable

class VerificationModel:VerificationContract.Model {
    override fun verify(verify_code :String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).verify(verify_code)
            .compose(RxHelper.io_main())
    }

}
