/*
 * Declares the roles for a withdrawal detail screen with two independent loads. One loads the
 * withdrawal detail by record_id and shopType. The other loads settlement info by withdrawal_id.
 * Each Presenter method mirrors a Model call, and each result goes to its own nullable View
 * callback, so the two loads can complete in any order.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.SettlementDetailEntity
import com.norrorel.modulemain.mine.entity.WithdrawalDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class WithdrawalDetailsContract {
    interface Model{
        /**
         *  提现详情
         */
        fun getWithdrawalDetails(record_id :String, shopType:Int) : Observable<BaseResponseEntity<WithdrawalDetailsEntity>>

        /**
         *  提现结算信息
         */
        fun getSettlementDetail(withdrawal_id: String): Observable<BaseResponseEntity<SettlementDetailEntity>>
    }

    /**
     * Both callbacks take nullable entities and must handle a response without data.
     */
    interface View : BaseMvpView{
        /**
         * 提现详情
         */
        fun getWithdrawalDetailsSuccess(entity: WithdrawalDetailsEntity?)

        /**
         *  提现结算信息
         */
        fun getSettlementDetailSuccess(entity: SettlementDetailEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        abstract fun getWithdrawalDetails(record_id : String,shopType:Int)
        abstract fun getSettlementDetail(withdrawal_id: String)
    }
}
