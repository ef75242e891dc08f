/*
 * Defines the Model, View and abstract Presenter for two lookups: details for one day, chosen by
 * create_day, and a single income or expense record, chosen by income_id. Each Model call has a
 * matching View callback that receives a nullable entity.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.CheckingDetailsEntity
import com.norrorel.modulemain.mine.entity.FinanceDetail
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class CheckingDetailsContract {

    interface Model {
        /**
         * create_day is a plain string; the contract fixes no date format.
         */
        fun getData(create_day: String): Observable<BaseResponseEntity<CheckingDetailsEntity>>
        /**
         * 获取收支详情
         */
        fun getFinanceDetail(income_id:String): Observable<BaseResponseEntity<FinanceDetail>>
    }

    interface View : BaseMvpView {
        fun onSuccess(entity: CheckingDetailsEntity?)
        /**
         * 获取收支详情成功
         */
        fun onFinanceDetailSuccess(entity: FinanceDetail?)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData(create_day: String)

        /**
         * 获取收支详情
         */
        abstract fun getFinanceDetail(income_id:String)
    }
}
