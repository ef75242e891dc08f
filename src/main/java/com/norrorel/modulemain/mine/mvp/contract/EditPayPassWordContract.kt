/*
 * Defines the Model, View and abstract Presenter for the payment password. The current password is
 * verified on its own, with verifySuccess reporting it. A change sends the old password, the new
 * one and its repeat, with setSuccess reporting it.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class EditPayPassWordContract {

    interface Model {

        fun verifyPayPassWord(pay_password:String): Observable<BaseResponseEntity<Any>>

        fun editPayPassWord(ogpassword:String,password:String,repassword: String):
                Observable<BaseResponseEntity<Any>>

    }

    interface View : BaseMvpView {

        fun verifySuccess()

        fun setSuccess()

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        /**
         * The Presenter names this verifyPassWord, while the Model names it verifyPayPassWord.
         */
        abstract fun verifyPassWord(pay_password:String)

        abstract fun editPayPassWord(ogpassword:String,password:String,repassword: String)

    }
}
