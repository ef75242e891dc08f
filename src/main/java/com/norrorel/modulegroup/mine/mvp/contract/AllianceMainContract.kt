/*
 * Defines the MVP contract for the alliance main screen. The Model makes one request for
 * AllianceMainEntity, the Presenter triggers it, and the View receives the entity along with
 * loading, complete and error callbacks.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceMainEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AllianceMainContract {
    interface Model{
        fun getAllianceInfo(): Observable<BaseResponseEntity<AllianceMainEntity>>
    }

    interface View:BaseMvpView{
        fun getAllianceInfo(data:AllianceMainEntity)
        fun loading()
        fun complete()
        fun error(error:String)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getAllianceInfo()
    }
}
