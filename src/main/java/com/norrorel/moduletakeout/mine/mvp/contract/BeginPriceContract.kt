/*
 * Defines the MVP wiring for loading and saving a minimum order price. The model fetches and posts
 * the value as Observables, and the view supplies its input and receives the loaded entity.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.BeginEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class BeginPriceContract {

    interface Model {
        fun getBeginPrice() : Observable<BaseResponseEntity<BeginEntity>>
        fun setBeginPrice(price : Float) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView  {
        /**
         * Raw text; setBeginPrice takes no arguments, so the value to save comes from here and
         * must become the Float that the model expects.
         */
        fun getPrice() : String
        fun getDataSuccess(entity: BeginEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {

        abstract fun getBeginPrice()

        /**
         * 设置起送价
         */
        abstract fun setBeginPrice()

    }

}
