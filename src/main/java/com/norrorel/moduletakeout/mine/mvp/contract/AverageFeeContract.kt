/*
 * Defines the MVP wiring for reading and saving an average fee, keyed by cost type. The presenter
 * subscribes to the model's Observables and hands loaded data to the view.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.AverageFeeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class AverageFeeContract {

    interface Model {
        fun getAveragePrice(cost_type : Int) : Observable<BaseResponseEntity<AverageFeeEntity>>
        fun setAveragePrice(cost_price : Float , cost_type : Int) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * The entity is nullable, so the view must handle a response that has no data.
         */
        fun getDataSuccess(entity: AverageFeeEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getAveragePrice(cost_type : Int)
        /**
         * Price and type arrive as arguments rather than being read from the view.
         */
        abstract fun setAveragePrice(cost_price : Float , cost_type : Int)
    }

}
