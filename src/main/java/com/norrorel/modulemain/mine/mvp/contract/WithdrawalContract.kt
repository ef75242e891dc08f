/*
 * Declares the roles for the withdrawal screen: loading withdrawal info, checking the pay password
 * and submitting a withdrawal with amount and card_id. Each Model call returns an RxJava
 * Observable of BaseResponseEntity. The View has callbacks for loaded data and a completed
 * withdrawal, but none for the password check alone.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.WithdrawaEntiy
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class WithdrawalContract {
    interface Model {
        //验证支付支付密码
        fun verifyPay(ogpassword: String): Observable<BaseResponseEntity<Any>>

        //提现
        fun toWithdrawal(
            ogpassword: String,
            amount: Double,
            card_id: String
        ): Observable<BaseResponseEntity<Any>>

        //获取信息
        fun getWithdrawal(): Observable<BaseResponseEntity<WithdrawaEntiy>>


    }

    /**
     * getWithdrawalDataSuccess accepts a null bean, while toWithdrawalSuccess carries no payload.
     */
    interface View : BaseMvpView {
        fun getWithdrawalDataSuccess(bean: WithdrawaEntiy?)
        fun toWithdrawalSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * Takes the full withdrawal arguments, though Model.verifyPay needs only ogpassword. The
         * extra values have the same signature as toWithdrawal.
         */
        abstract fun verifyPay(ogpassword: String, amount: Double, card_id: String)
        abstract fun toWithdrawal(ogpassword: String, amount: Double, card_id: String)
        abstract fun getWithdrawal()

    }
}
