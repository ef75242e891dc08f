/*
 * Declares the roles for loading one self-pay income detail by income_id. The payload is the same
 * TakeOutInputTradeEntity used by InputTradeContract's take-out and shop calls.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.TakeOutInputTradeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class SelfPayInputTradeContract {
    interface Model{
        fun  getSelfPayData(income_id:String): Observable<BaseResponseEntity<TakeOutInputTradeEntity>>
    }

    interface View: BaseMvpView{
       /**
        * The entity is nullable, so the View must cope with an empty payload.
        */
       fun  onSuccess(entity: TakeOutInputTradeEntity?)
    }

    abstract  class Presenter : BaseRxMvpPresenter<Model,View>() {
        abstract fun getSelfPayData(income_id: String)
    }
}
