/*
 * Declares the takeout detail contract. Both model calls take a string map; one emits
 * BaseResponseEntity<Any> and the other a TakeOutDetailBean. The view has a String callback and a
 * bean callback to match.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.TakeOutDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class TakeOutDetailContract {
    interface TakeOutDetailModel{
        /**
         * Same signature as takeoutDriverReceivingModel in TakeoutOrderContract, but the two
         * interfaces are unrelated types, so one class serves both only by implementing both.
         */
        fun takeoutDriverReceivingModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun takOutDetailModel(map:HashMap<String,String>):Observable<BaseResponseEntity<TakeOutDetailBean>>
    }
    interface TakeOutDetailView: BaseMvpView {
        fun takeoutReceivingView(msg:String)
        fun takeOutDetailView(data:TakeOutDetailBean)
    }

    abstract class TakOutDetailPersenter: BaseRxMvpPresenter<TakeOutDetailModel, TakeOutDetailView>(){
        abstract fun takeoutReceivingP(map:HashMap<String,String>)
        abstract fun takeOutDetailP(map:HashMap<String,String>)
    }
}
