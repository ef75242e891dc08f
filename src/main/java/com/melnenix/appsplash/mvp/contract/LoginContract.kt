/*
 * Declares the login MVP contract: the View supplies phone, password, code and a login type and
 * controls the get-code button, the Model returns Observables for sending a code and logging in,
 * and the Presenter ties them together.
 */
package com.melnenix.appsplash.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import io.reactivex.Observable

/**
 * @classname：LoginContract
 * @classdescription：登录
 */
interface LoginContract {

    interface Model {
        fun getVCode(): Observable<BaseResponseEntity<Any>>
        fun login(): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * These getters return nullable strings, so callers must handle null before using the
         * values.
         */
        fun getPassword(): String?
        fun getPhone(): String?
        fun getVCode(): String?
        //获取登录方式 短信/密码
        fun getLoginType(): Int
        fun enableGetVCode(enable: Boolean)
        fun setGetVCodeMsg(msg: String)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getVCode()
        abstract fun login()
    }

}
