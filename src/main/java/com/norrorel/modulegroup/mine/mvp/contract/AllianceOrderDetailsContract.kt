/*
 * Defines the MVP contract for one alliance order's details. The Model fetches
 * AllianceOrderDetailsEntity by an Int id plus an Int type, the Presenter forwards the same two
 * arguments, and the View gets either the entity or an error message.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AllianceOrderDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AllianceOrderDetailsContract {
    interface Model{
        /**
         * Both id and type are needed to pick the order, matching the id and type extras that list
         * screens pass.
         */
        fun getData(id:Int,type:Int):Observable<BaseResponseEntity<AllianceOrderDetailsEntity>>
    }

    interface View:BaseMvpView{
        fun getData(data:AllianceOrderDetailsEntity)
        fun error(error:String)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getData(id:Int,type:Int)
    }
}
