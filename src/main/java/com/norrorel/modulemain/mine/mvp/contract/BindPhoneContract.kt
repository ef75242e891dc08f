/*
 * Defines the Model, View and abstract Presenter for binding a phone number. A verification code
 * is requested for a mobile number and then submitted with it. Each step has its own View
 * callback.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class BindPhoneContract {
    interface Model {
        fun getVerifyCode(mobile:String, send_id:Int): Observable<BaseResponseEntity<Any>>

        fun bindPhone(mobile:String,verify:String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {

        fun sendVerifyCode()

        fun bindSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        /**
         * Only mobile is taken here, while Model.getVerifyCode also needs send_id, so the
         * Presenter supplies that value itself.
         */
        abstract fun getVerifyCode(mobile:String)

        abstract fun bindPhone(mobile:String,verify:String)
    }
}
