/*
 * Declares the contract for an area listing filtered by month and paged. Presenter.getDataArea
 * takes the same month string and page number as the Model call, and the View receives either an
 * HxbBillAreaEntity or an error message.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.HxbBillAreaEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class EarningsListAreaContract {
    interface Model {
        fun getDataArea(month:String,page:Int): Observable<BaseResponseEntity<HxbBillAreaEntity>>

    }

    interface View : BaseMvpView {
        fun error(error: String)
        fun getDataArea(data: HxbBillAreaEntity)

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getDataArea(month:String,page:Int)

    }
}
