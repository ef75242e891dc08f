/*
 * Defines the MVP contract for the alliance application screen. The Model returns RxJava
 * Observables of BaseResponseEntity for reading the application info and for submitting an
 * application built from a string map. The Presenter declares the matching calls, and the View
 * receives the info, a success signal, and loading, complete and error callbacks.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceApplyInfoEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable
import java.util.HashMap

class AllianceApplyContract {
    interface Model{
        fun getApplyInfo(): Observable<BaseResponseEntity<AllianceApplyInfoEntity>>
        /**
         * The response body is typed Any, so the caller gets only success or failure back, which
         * maps onto applySuccess.
         */
        fun applyAlliance(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
    }

    interface View:BaseMvpView{
        fun getApplyInfo(data:AllianceApplyInfoEntity)
        fun applySuccess()
        fun loading()
        fun complete()
        fun error(error:String)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getApplyInfo()
        abstract fun applyAlliance(map:HashMap<String,String>)
    }
}
