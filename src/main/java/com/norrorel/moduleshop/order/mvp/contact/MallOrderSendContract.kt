/*
 * MVP contract for shipping mall orders: the Presenter fetches courier options and ships or
 * reassigns an order, the Model returns each request as an Observable, and the View gets the
 * courier list and a success signal.
 */
package com.norrorel.moduleshop.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.order.entity.ExpressEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

import java.util.HashMap

class MallOrderSendContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData()//获取物流信息

        abstract fun sendOredr(order_id: String, logistics_num: String, item: ExpressEntity)  //发货

        abstract fun changeSendOredr(order_id: String, logistics_num: String, item: ExpressEntity) //订单改派
    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<List<ExpressEntity>>>

        /**
         * The Presenter gets the order id, tracking number and courier item as separate arguments,
         * but the Model takes a map, so an implementing presenter must pack them into it.
         */
        fun sendOredr(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> //发货

        fun changeSendOredr(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>> //订单改派

    }

    interface View : BaseMvpView {
        fun getDataSuccess(list: List<ExpressEntity>?)
        fun sendSuccess()
    }

}
