/*
 * Resets the pay password in two calls. getVerifyCode requests a code for a mobile number, then
 * setPayPassword sends that code with the new password. The model keeps nothing between the two
 * calls, so the caller must hold on to mobile and verify.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.ResetPayPassWordContract

import io.reactivex.Observable

class ResetPayPassWordModel : ResetPayPassWordContract.Model {

    override fun getVerifyCode(mobile: String, send_id: Int): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java).getVerifyCode(mobile, send_id)
                .compose(RxHelper.io_main())
    }


    /**
     * password and repassword are both sent, and they are not compared here.
     */
    override fun setPayPassword(mobile: String, verify: String, password: String, repassword: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .resetPayPassWord(mobile, verify, password, repassword).compose(RxHelper.io_main())
    }


}
