/*
 * Implements NewUserContract.Model as a stateless pass-through. The coupon settings are read and
 * written through ApiServicer obtained from HttpManager, and each result is composed with
 * RxHelper.io_main().
 */
package com.norrorel.moduletakeout.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.moduletakeout.ApiServicer
import com.norrorel.moduletakeout.mine.entity.NewUserEntity
import com.norrorel.moduletakeout.mine.mvp.contract.NewUserContract

import io.reactivex.Observable

class NewUserModel :NewUserContract.Model {
    override fun getCouponSetting(): Observable<BaseResponseEntity<NewUserEntity>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getCouponSetting()
            .compose(RxHelper.io_main())
    }

    /**
     * first_reduce goes as an Int and full_reduce as a String, both unchanged. Nothing here parses
     * or checks full_reduce, so producing its format is up to the caller.
     */
    override fun setCouponSetting(first_reduce: Int,full_reduce:String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).setCouponSetting(first_reduce,full_reduce)
            .compose(RxHelper.io_main())
    }
}
