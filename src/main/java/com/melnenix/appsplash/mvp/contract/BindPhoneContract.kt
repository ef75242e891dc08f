/*
 * Declares the phone-binding MVP contract: a Model returning response Observables, a View that
 * supplies the entered phone and code and drives the get-code control, and an abstract Presenter
 * linking them.
 */
package com.melnenix.appsplash.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity
import io.reactivex.Observable

/**
 * @classname：BindPhoneContract
 * @classdescription：绑定电话
 */
interface BindPhoneContract {

    interface Model {
        fun getVCode(): Observable<BaseResponseEntity<Any>>
        fun bindPhone(): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun getPhone(): String?
        fun getVCode(): String?
        fun enableGetVCode(enable: Boolean)
        fun setGetVCodeMsg(msg: String)

    }

    /**
     * The type parameters bind this presenter to this contract's Model and View, and its methods
     * take no arguments, so an implementation must read its inputs from the View.
     */
    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getVCode()
        abstract fun bindPhone()
    }

}
