/*
 * Defines the MVP wiring for loading and saving a packing fee. The model fetches and posts the
 * value as Observables, and the view provides the input text and receives the loaded entity.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.PackingFeeEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class PackingFeeContract {

    interface Model {
        fun getPackingPrice() : Observable<BaseResponseEntity<PackingFeeEntity>>
        fun setPackingPrice(price : Float) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * Raw text; setPackingPrice takes no arguments, so the value to save comes from here and
         * must become the model's Float.
         */
        fun getPrice() : String
        fun getDataSuccess(entity: PackingFeeEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {

        abstract fun getPackingPrice()

        /**
         * 设置打包费
         */
        abstract fun setPackingPrice()

    }

}
