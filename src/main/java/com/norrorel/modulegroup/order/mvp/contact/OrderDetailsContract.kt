/*
 * Declares the MVP pieces for order detail screens as two parallel flows keyed by an order id
 * string: standard details and the "other" kind. Each flow has a model request returning an
 * observable response, a presenter entry point and a view callback.
 */
package com.norrorel.modulegroup.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity
import com.norrorel.modulegroup.order.entity.OrderOtherDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

/**
 * <p>描述：订单详情
 */
class OrderDetailsContract {
    interface Model {
        fun getOrderDetails(order_id: String): Observable<BaseResponseEntity<OrderDetailsEntity>>
        /**
         * 其他
         */
        fun getOrderOtherDetails(order_id: String): Observable<BaseResponseEntity<OrderOtherDetailsEntity>>
    }

    interface View : BaseMvpView {
        /**
         * Both callbacks take nullable entities, so implementations must handle a null payload.
         */
        fun getDataSuccess(entity: OrderDetailsEntity?)
        /**
         * 其他
         */
        fun getDataOtherSuccess(entity: OrderOtherDetailsEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * Each presenter method is expected to call the matching model request and deliver the
         * result to the matching view callback.
         */
        abstract fun getOrderDetails(order_id: String)
        /**
         * 其他
         */
        abstract fun getOrderOtherDetails(order_id: String)
    }
}
