/*
 * Defines the MVP contract for alliance units. The Model reads the current AllianceUnitEntity and
 * saves a unit given as a String. The Presenter mirrors both calls, and the View receives the data
 * plus loading, complete and error callbacks.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceUnitEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AllianceUnitManagerContract {
    interface Model{
        fun getData():Observable<BaseResponseEntity<AllianceUnitEntity>>
        /**
         * Returns Any, and the View has no save-success callback, so confirmation can only come
         * from reloading with getData or from error.
         */
        fun setUnit(unit:String):Observable<BaseResponseEntity<Any>>
    }

    interface View:BaseMvpView{
        fun loading()
        fun complete()
        fun error(error:String)
        fun getData(data:AllianceUnitEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData()
        abstract fun setUnit(unit:String)
    }
}
