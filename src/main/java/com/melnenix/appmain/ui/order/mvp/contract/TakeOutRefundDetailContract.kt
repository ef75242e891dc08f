/*
 * Declares a one-call contract. The model takes a string map and emits a TakeOutRefunDetailBean
 * inside BaseResponseEntity, and the view's only callback takes that same bean.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.TakeOutRefunDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class TakeOutRefundDetailContract {

    interface TakeOutRefundDetailModel{
        /**
         * Request fields are named only by map keys, so the compiler cannot check which ones are
         * present.
         */
        fun refundDetailModel(map:HashMap<String,String>): Observable<BaseResponseEntity<TakeOutRefunDetailBean>>
    }
    interface TakeOutRefundDetailView: BaseMvpView {
        fun refundDetailV(data: TakeOutRefunDetailBean)
    }

    abstract class TakeOutRefundDetailPersenter: BaseRxMvpPresenter<TakeOutRefundDetailModel, TakeOutRefundDetailView>(){
        abstract fun refundDetailP(map:HashMap<String,String>)
    }
}
