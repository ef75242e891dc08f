/*
 * Declares the contract for an earnings list filtered by a month string and paged.
 * Presenter.getData takes the Model's parameters but returns nothing, so the View.getData callback
 * is how the EarningsListEntity comes back, alongside loading, complete and error.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.EarningsListEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class EarningsListContract {
    interface Model {
        fun getData(month:String,page:Int): Observable<BaseResponseEntity<EarningsListEntity>>

    }

    interface View : BaseMvpView {
        fun loading()
        fun complete()
        fun error(error: String)
        fun getData(data: EarningsListEntity)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(month:String,page:Int)

    }
}
