/*
 * MVP contract for one order's details: the Presenter takes an order id, asks the Model for an
 * Observable of the detail response, and passes the result to the View, which must accept null.
 */
package com.norrorel.moduleshop.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.order.entity.OrderDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class OrderDetailsContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getOrderDetails(order_id: String)

    }

    interface Model {
        fun getOrderDetails(order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(entity: OrderDetailsEntity?)
    }

}
