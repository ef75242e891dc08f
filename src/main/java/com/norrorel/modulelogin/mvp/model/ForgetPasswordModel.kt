/*
 * Builds the network requests for the password reset flow. Each method creates the
 * LoginApiServicer through HttpManager and applies RxHelper.io_main() before returning, so
 * presenters can subscribe to the result directly.
 */
package com.norrorel.modulelogin.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.commonkey.HttpKey
import com.norrorel.modulelogin.LoginApiServicer
import com.norrorel.modulelogin.mvp.contract.ForgetPasswordContract
import io.reactivex.Observable

class ForgetPasswordModel : ForgetPasswordContract.Model {
    override fun getVCode(phone: String): Observable<BaseResponseEntity<Any?>> {
        // The SMS type is fixed to HttpKey.SMS.SMS_SET_LOGIN_PWD, so this code is always sent for
        // setting the login password, whatever the caller wants.
        return HttpManager.instance.createApi(LoginApiServicer::class.java).getVerifyCode(phone, HttpKey.SMS.SMS_SET_LOGIN_PWD).compose(
            RxHelper.io_main()
        )
    }

    override fun commitData(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any?>> {
        // The map goes to setLoginPd exactly as given. Its keys and values must already match what
        // the endpoint expects.
        return HttpManager.instance.createApi(LoginApiServicer::class.java).setLoginPd(map)
            .compose(RxHelper.io_main())
    }
}
