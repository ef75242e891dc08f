/*
 * Declares the roles for loading one record's detail by record_id. The Presenter's
 * getBouchementDetails is expected to drive Model.getBouchementDetails, and the result is handed
 * to the View's success callback.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.BouchementDetailEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class MoneyInputContract {
    interface Model{
        fun getBouchementDetails(record_id :String): Observable<BaseResponseEntity<BouchementDetailEntity>>
    }

    interface  View : BaseMvpView{
        /**
         * The entity is nullable, so the View must handle a response that carries no payload.
         */
        fun getBouchementDetailsSuccess(entity: BouchementDetailEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model,View>(){
        abstract fun getBouchementDetails(record_id : String)
    }
}
