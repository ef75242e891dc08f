/*
 * Declares the mall order contract, with two parallel sets of calls named mall and spell. They
 * list, detail, appeal, refund, delete and update orders, each returning an Observable of
 * BaseResponseEntity. The list calls from both sets emit a MallOrderBean list and the detail calls
 * emit MallOrderDetailBean, so both sets can feed the same typed view callbacks.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class MallOrderContract {
    interface MallOrderModel{
        fun mallOrderModel(status: String, page: String):Observable<BaseResponseEntity<ArrayList<MallOrderBean>>>
        fun spellOrderListModel(status: String, page: String):Observable<BaseResponseEntity<ArrayList<MallOrderBean>>>
        fun spellOrderOrderDetailModel(order_id: String):Observable<BaseResponseEntity<MallOrderDetailBean>>
        fun mallOrderAppealModel(order_id: String,appeal:String):Observable<BaseResponseEntity<Any>>
        fun groupappealModel(order_id: String,appeal:String):Observable<BaseResponseEntity<Any>>
        fun mallOrderDetailModel(order_id: String):Observable<BaseResponseEntity<MallOrderDetailBean>>
        fun mallOrderRefundModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        /**
         * The delete calls take order_shop_id, not the order_id used by the detail, appeal and
         * update calls.
         */
        fun mallOrderDelModel(order_shop_id: String):Observable<BaseResponseEntity<Any>>
        fun spellOrderDelModel(order_shop_id: String):Observable<BaseResponseEntity<Any>>
        /**
         * price arrives as a String like the other fields, so any numeric check or formatting
         * happens outside this interface.
         */
        fun mallOrderUpdateModel(order_id:String,name:String,mobile:String,price:String):Observable<BaseResponseEntity<Any>>
    }
    interface MallOrderView: BaseMvpView {
        fun mallOrderView(data:ArrayList<MallOrderBean>)
        fun mallOrderDetailView(data:MallOrderDetailBean)
        /**
         * Refund, appeal, delete and update calls all emit Any. This callback and mallOrderDelView
         * are the only ones not typed on a bean, and both take a String.
         */
        fun mallOrderRefundView(msg:String)
        fun mallOrderDelView(data: String)
    }

    abstract class MallOrderPersenter: BaseRxMvpPresenter<MallOrderModel, MallOrderView>(){


        abstract fun mallOrderDetailP(order_id: String)
        abstract fun mallOrderP(status: String, page: String)
        abstract fun spellOrderListP(status: String, page: String)
        abstract fun spellOrderDetailP(order_id: String)
        abstract fun mallOrdeAppealP(order_id: String,appeal:String)
        abstract fun groupappealP(order_id: String,appeal:String)
        abstract fun mallOrderRefundP(map:HashMap<String,String>)
        abstract fun mallOrderDelP(order_shop_id: String)
        abstract fun spellOrderDelP(order_shop_id: String)
        abstract fun mallOrdeUpdateP(order_id:String,name:String,mobile:String,price:String)
    }
}
