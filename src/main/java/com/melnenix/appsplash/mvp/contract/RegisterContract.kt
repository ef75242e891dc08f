/*
 * Declares the register and forgotten-password MVP contract: the View supplies a type, phone,
 * code, two password entries and inCode and controls the get-code button, the Model sends a code
 * and submits a registration or a password reset, and the Presenter offers getVCode and a single
 * next().
 */
package com.melnenix.appsplash.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import io.reactivex.Observable

/**
 * @classname：RegisterContract
 * @classdescription：注册
 */

interface RegisterContract {

    interface Model {
        fun getVCode(phone :String): Observable<BaseResponseEntity<Any>>
        /**
         * Only inCode may be null here, while the View's getters all return nullable strings, so
         * phone, vCode and password must be checked for null before this call.
         */
        fun register(phone :String,vCode:String,password :String,inCode : String?): Observable<BaseResponseEntity<Any>>
        fun forget(phone :String,vCode:String,password :String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun getType(): Int
        fun getPassword(): String?
        fun getPasswordSure(): String?
        fun getPhone(): String?
        fun getVCode(): String?
        fun getInCode(): String?
        fun enableGetVCode(enable: Boolean)
        fun setGetVCodeMsg(msg: String)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getVCode()
        abstract fun next()
    }


}
