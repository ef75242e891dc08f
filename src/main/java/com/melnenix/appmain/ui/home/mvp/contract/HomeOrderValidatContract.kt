/*
 * Declares a single order-validation round trip: the presenter takes a String map, the model
 * returns an Any payload for that map, and the view receives a String message.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class HomeOrderValidatContract {
    interface OrderValidatView:BaseMvpView{
        fun orderValidatV(msg:String)
    }

    abstract class OrderValidatPersenter:BaseRxMvpPresenter<OrderValidatModel,OrderValidatView>() {
        abstract fun orderValidataP(map:HashMap<String,String>)
    }
    interface OrderValidatModel {
        fun orderValidatM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
    }
}
