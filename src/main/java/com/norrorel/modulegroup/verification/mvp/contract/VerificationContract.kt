/*
 * Defines the MVP roles for redeeming one coupon or verification code. The Model returns the
 * server response as an Observable, the Presenter takes the code, and the View hears of success or
 * gets a message.
 */
package com.norrorel.modulegroup.verification.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class VerificationContract {
    interface Model {
        /**
         * 优惠券/核销码 核销
         */
        fun verify(verify_code :String): Observable<BaseResponseEntity<Any>>


    }

    abstract class Presenter :  BaseRxMvpPresenter<Model, View>(){

        /**
         * 优惠券/核销码 核销
         */
        abstract fun verify(verify_code :String)
    }

    interface View : BaseMvpView {
        fun verifySuccess()
        fun showMessage(message: String)
    }
}
