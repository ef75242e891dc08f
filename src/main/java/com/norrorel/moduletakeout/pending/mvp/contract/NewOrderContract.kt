/*
 * Declares the roles for loading a page of orders and accepting one order. The Model returns
 * Observables of wrapped responses, the Presenter pushes list data into a load view, and
 * acceptance is reported through operationSuccess.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object NewOrderContract {

    interface Model {
        fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>>
        fun receiveOrder(order_id: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<List<OrderEntity>> {
        fun operationSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * isRefresh has no counterpart in the Model call, so the presenter keeps it to itself when
         * it forwards status, page and size.
         */
        abstract fun getOrderList(status: Int, page: Int, size: Int, isRefresh: Boolean)
        abstract fun receiveOrder(order_id: String)
    }

}
