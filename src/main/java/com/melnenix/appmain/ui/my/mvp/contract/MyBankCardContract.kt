/*
 * Covers bank-card handling: listing bank types, unbinding a card, adding a card, loading card
 * details and requesting a pin. Every request on the model and presenter takes a HashMap of String
 * keys and values, so the parameter names are set by callers rather than by these signatures. Each
 * of the five operations appears once on the presenter, once on the model and once on the view.
 */
package com.melnenix.appmain.ui.my.mvp.contract

import com.melnenix.appmain.ui.my.bean.BankCradEditBean
import com.melnenix.appmain.ui.order.bean.LogisticaOrderListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

/***
 * 我的银行卡
 */
class MyBankCardContract {
    interface MyBankCradView: BaseMvpView {
        /**
         * The bank-type list uses LogisticaOrderListBean from the order package, which is the same
         * element type the model's list request carries.
         */
        fun business_banktype_listV(data : ArrayList<LogisticaOrderListBean>)
        /**
         * This takes a String, but the model's unbind payload is Any, so whatever fills this
         * argument must produce the String itself.
         */
        fun business_bankcard_unbindV(data : String)
        fun business_bankcard_addV(data : BankCradEditBean)
        fun business_bankcard_detailsV(data : String)
        fun get_pinV(data : String)
    }

    interface MyBankCradModel{
        fun business_banktype_listM(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<LogisticaOrderListBean>>>
        fun business_bankcard_unbindM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun business_bankcard_addM(map: HashMap<String, String>): Observable<BaseResponseEntity<BankCradEditBean>>
        fun business_bankcard_detailsM(map: HashMap<String, String>): Observable<BaseResponseEntity<String>>
        fun get_pinM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
    }

    abstract class MyBankCradPersenter:BaseRxMvpPresenter<MyBankCradModel,MyBankCradView>(){
        abstract fun business_banktype_listP(map: HashMap<String, String>)
        abstract fun business_bankcard_unbindP(map: HashMap<String, String>)
        abstract fun business_bankcard_addP(map: HashMap<String, String>)
        abstract fun business_bankcard_detailP(map: HashMap<String, String>)
        abstract fun get_pinP(map: HashMap<String, String>)
    }
}
