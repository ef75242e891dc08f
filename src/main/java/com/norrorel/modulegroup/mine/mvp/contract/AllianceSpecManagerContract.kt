/*
 * Defines the MVP contract for managing alliance specs. The Model returns the full spec list with
 * no paging and deletes a spec by Int id. The View receives the list plus loading, complete and
 * error callbacks.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AllianceSpecManagerContract {
    interface Model{
        fun getData():Observable<BaseResponseEntity<List<AllianceSpecEntity>>>
        /**
         * The View has no delete-success callback, so the result of a delete can only surface
         * through the list callback or error.
         */
        fun delSpec(id:Int):Observable<BaseResponseEntity<Any>>
    }

    interface View:BaseMvpView{
        fun loading()
        fun complete()
        fun error(error:String)
        fun getData(data:List<AllianceSpecEntity>)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun delSpec(id:Int)
        abstract fun getData()
    }
}
