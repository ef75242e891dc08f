/*
 * Defines the MVP contract for average fee settings. The Model reads the average price for a
 * cost_type and saves a Float cost_price for a cost_type. The Presenter mirrors both, and the View
 * has a single callback that receives the read result.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.AverageFeeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class AverageFeeContract {
    interface Model{
        /**
         * cost_type selects which fee is saved, so a set and a later get must use the same value
         * to match up.
         */
        fun setAveragePrice(cost_price:Float,cost_type:Int): Observable<BaseResponseEntity<Any>>
        fun getAveragePrice(cost_type:Int): Observable<BaseResponseEntity<AverageFeeEntity>>
    }

    interface View:BaseMvpView{
        /**
         * The entity is nullable, so this callback must handle a reply whose body is missing.
         */
        fun getDataSuccess(entity: AverageFeeEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun setAveragePrice(cost_price:Float,cost_type:Int)
        abstract fun getAveragePrice(cost_type:Int)
    }
}
