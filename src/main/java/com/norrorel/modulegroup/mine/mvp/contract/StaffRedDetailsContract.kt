/*
 * Declares the contract for one record addressed by an integer id. getData loads a
 * StaffRedDetailsEntity, and cancel sends the same kind of id, answering with an Any-typed body
 * that reaches the View only as cancelSuccess or error.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.StaffRedDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class StaffRedDetailsContract {
    interface Model {
        fun getData(id: Int): Observable<BaseResponseEntity<StaffRedDetailsEntity>>
        fun cancel(id: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun error(error: String)
        fun getData(data: StaffRedDetailsEntity)
        fun cancelSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(id: Int)
        abstract fun cancel(id: Int)
    }
}
