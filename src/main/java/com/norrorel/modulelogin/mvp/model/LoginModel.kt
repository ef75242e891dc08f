/*
 * Builds the network requests for the login contract. Every method creates the LoginApiServicer
 * through HttpManager, calls one endpoint with its arguments unchanged, and applies
 * RxHelper.io_main(). Nothing is cached or changed here, so all defaults and checks live in the
 * presenter.
 */
package com.norrorel.modulelogin.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.en.libcommon.entity.UserInfoEntity
import com.norrorel.modulelogin.LoginApiServicer
import com.norrorel.modulelogin.entity.LoginEntity
import com.norrorel.modulelogin.entity.VerifyLoginEntity
import com.norrorel.modulelogin.mvp.contract.LoginContract
import io.reactivex.Observable

class LoginModel : LoginContract.Model {

    /**
     * Unlike ForgetPasswordModel, the SMS type comes from the caller as send_id, so one method
     * serves every code purpose.
     */
    override fun getVerifyCode(mobile: String, send_id: Int): Observable<BaseResponseEntity<Any?>> {
        return HttpManager.instance.createApi(LoginApiServicer::class.java).getVerifyCode(mobile, send_id).compose(
            RxHelper.io_main()
        )
    }

    override fun loginAccount(
        mobile: String,
        password: String,
        is_merchant: Int
    ): Observable<BaseResponseEntity<LoginEntity>> {
        // is_merchant is forwarded exactly as passed. The caller decides which kind of account is
        // logging in.
        return HttpManager.instance.createApi(LoginApiServicer::class.java).loginAccount(mobile, password, is_merchant)
            .compose(RxHelper.io_main())
    }

    override fun loginPhone(
        mobile: String,
        verify: String,
        spreat_code: String?,
        is_merchant: Int
    ): Observable<BaseResponseEntity<LoginEntity>> {
        // A null spreat_code is passed to loginPhone as null, so how an absent code is sent
        // depends on LoginApiServicer.
        return HttpManager.instance.createApi(LoginApiServicer::class.java)
            .loginPhone(mobile, verify, spreat_code, is_merchant).compose(RxHelper.io_main())
    }

    override fun verifyLogin(): Observable<BaseResponseEntity<VerifyLoginEntity>> {
        // Takes no arguments. The login state it checks must come from whatever the HTTP layer
        // sends with the request.
        return HttpManager.instance.createApi(LoginApiServicer::class.java).verifyLogin().compose(RxHelper.io_main())
    }

    override fun bindSuperior(superior_code: String): Observable<BaseResponseEntity<Any?>> {
        // The superior code is sent without any check here. Empty or invalid codes are left for
        // the server to reject.
        return HttpManager.instance.createApi(LoginApiServicer::class.java).bindSuperior(superior_code)
            .compose(RxHelper.io_main())
    }

    override fun getUserInfo(): Observable<BaseResponseEntity<UserInfoEntity>> {
        // Returns the shared UserInfoEntity type from the common library, not a type from this
        // module.
        return HttpManager.instance.createApi(LoginApiServicer::class.java).getUserInfo().compose(RxHelper.io_main())
    }
}
