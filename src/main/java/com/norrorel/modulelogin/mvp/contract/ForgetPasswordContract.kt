/*
 * Defines the Model, Presenter and View roles for resetting a password. The Presenter sits between
 * them, pulling form input from the View and sending requests through the Model.
 */
package com.norrorel.modulelogin.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

interface ForgetPasswordContract {
    interface Model {
        fun getVCode(phone: String): Observable<BaseResponseEntity<Any?>>
        fun commitData(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any?>>
    }

    /**
     * The two actions take no arguments, so an implementation must read the phone, code and both
     * passwords from the View getters. It must also handle a null from any of them.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun sendVerifyCode() //获取验证码
        abstract fun commitData() //提交密码
    }

    interface View : BaseMvpView {
        fun getPhone(): String? //获取手机号码
        fun setVerifyCode()
        fun getVerifyCode(): String? //获取验证码
        fun getPassword(): String? //获取密码
        fun getNewPassword(): String? //获取重复密码
    }
}
