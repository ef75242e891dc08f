/*
 * Defines the MVP contract for the alliance store list. The Model loads one page of
 * AllianceStoreListEntity for a keyword, the Presenter forwards the page and keyword, and the View
 * receives each page plus loading, complete and error callbacks.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceStoreListEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AllianceStoreListContract {
    interface Model{
        /**
         * Each call carries both the page number and the keyword, so changing the keyword needs a
         * new request for the first page.
         */
        fun getData(page:Int,keyword:String):Observable<BaseResponseEntity<AllianceStoreListEntity>>
    }

    interface View:BaseMvpView{
        fun loading()
        fun complete()
        fun error(error:String)
        fun getData(data:AllianceStoreListEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(page:Int,keyword:String)
    }
}
