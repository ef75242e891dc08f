/*
 * Handles phone binding for BindPhoneContract in two steps: requesting a verification code for a
 * number, then submitting that number with the received code.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.BindPhoneContract

import io.reactivex.Observable

/**
 * Describe: 绑定手机接口类
 */
class BindPhoneModel : BindPhoneContract.Model {

    /**
     * The third argument to ApiServicer.bindPhone is fixed at 1 here, so callers cannot vary it.
     */
    override fun bindPhone(mobile: String, verify: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .bindPhone(mobile, verify, 1)
                .compose(RxHelper.io_main())
    }

    /**
     * mobile and send_id are passed to getVerifyCode in that order, unchanged.
     */
    override fun getVerifyCode(mobile: String, send_id: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .getVerifyCode(mobile, send_id)
                .compose(RxHelper.io_main())
    }
}
