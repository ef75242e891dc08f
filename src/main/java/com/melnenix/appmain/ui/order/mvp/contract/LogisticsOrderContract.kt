/*
 * Declares the logistics order contract. The model submits logistics fields for an order, fetches
 * a LogisticaOrderListBean list with no arguments, and sends a map-based request, each returning
 * an Observable of BaseResponseEntity. The abstract presenter mirrors these three calls.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class LogisticsOrderContract {
    interface LogisticsOrderModel{
        fun logisticsOrderM(order_id : String, logistics_id : String, logistics_no : String, type: String):Observable<BaseResponseEntity<Any>>
        fun logisticaOrderList():Observable<BaseResponseEntity<ArrayList<LogisticaOrderListBean>>>
        fun logisticaSpellModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
    }
    interface LogisticsOrderView: BaseMvpView {
        /**
         * Takes a String although logisticsOrderM emits Any, so the text has to be built from the
         * response rather than handed over as the payload.
         */
        fun logisticsOrderV(dataBean : String)
        fun logisticaOrdetLstV(data: ArrayList<LogisticaOrderListBean>)
    }

    abstract class LogisticsOrderPersenter: BaseRxMvpPresenter<LogisticsOrderModel, LogisticsOrderView>(){
         abstract fun logisticsOrderP(order_id : String, logistics_id : String, logistics_no : String, type: String)
         abstract fun logisticaOrderListP()
         abstract fun logisticaSpellP(map:HashMap<String,String>)
    }

}
