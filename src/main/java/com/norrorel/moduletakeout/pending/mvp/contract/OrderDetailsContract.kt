/*
 * Declares the roles for fetching one order's details by id. The Presenter calls the Model, and
 * the View receives the result through getDataSuccess.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object OrderDetailsContract {

    interface Model {
        fun getOrderDetails(order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>>
    }

    interface View : BaseMvpView {
        /**
         * The entity is nullable, so the view must cope with a response that carries no data.
         */
        fun getDataSuccess(entity: OrderDetailsEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getOrderDetails(order_id: String)
    }

}
