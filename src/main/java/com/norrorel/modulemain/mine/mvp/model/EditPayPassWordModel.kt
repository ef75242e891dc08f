/*
 * Verifies and changes the payment password for EditPayPassWordContract. Both requests return
 * untyped bodies, so only the BaseResponseEntity wrapper carries a result.
 */
package com.norrorel.modulemain.mine.mvp.model

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.helper.RxHelper
import com.en.httputil.manager.HttpManager
import com.norrorel.modulemain.ApiServicer
import com.norrorel.modulemain.mine.mvp.contract.EditPayPassWordContract

import io.reactivex.Observable

/**
 * Describe: 修改、设置支付密码接口类
 */
class EditPayPassWordModel : EditPayPassWordContract.Model {

    /**
     * pay_password is sent to verifyPayPassWord as given. No hashing or length check happens here.
     */
    override fun verifyPayPassWord(pay_password: String): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .verifyPayPassWord(pay_password)
                .compose(RxHelper.io_main())
    }

    /**
     * The old, new and repeated passwords go to editPayPassWord by position. This method does not
     * check that password and repassword match.
     */
    override fun editPayPassWord(
        ogpassword: String,
        password: String,
        repassword: String
    ): Observable<BaseResponseEntity<Any>> {
        return HttpManager.instance.createApi(ApiServicer::class.java)
                .editPayPassWord(ogpassword, password, repassword)
                .compose(RxHelper.io_main())
    }
}
