/*
 * Declares the roles for checking a pay password. The Model returns BaseResponseEntity<Any>, and
 * the View is told only that the check succeeded.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class VerifyPayContract {
    interface Model {
        //验证支付支付密码
        fun verifyPay(ogpassword: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * Takes no arguments; there is no separate callback for a failed check in this contract.
         */
        fun verifyPaySuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun verifyPay(ogpassword: String)
    }
}
