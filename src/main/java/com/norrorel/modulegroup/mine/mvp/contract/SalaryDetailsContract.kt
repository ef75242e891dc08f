/*
 * Declares the contract for one salary record addressed by an integer id. getData loads a
 * SalaryDetailsEntity, and cancel sends the same kind of id and gets back a body typed Any.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.SalaryDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class SalaryDetailsContract {
    interface Model {
        fun getData(id: Int): Observable<BaseResponseEntity<SalaryDetailsEntity>>
        fun cancel(id: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun error(error: String)
        fun getData(data: SalaryDetailsEntity)
        /**
         * Takes no argument, since the Any-typed body of Model.cancel declares no data to pass on.
         */
        fun cancelSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(id: Int)
        abstract fun cancel(id: Int)
    }
}
