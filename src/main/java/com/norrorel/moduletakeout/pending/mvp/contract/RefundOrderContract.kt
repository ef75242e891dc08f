/*
 * Declares the roles for listing refund orders and acting on one of them. List pages go to the
 * load view, and a handled refund is announced through dealSuccess.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object RefundOrderContract {

    interface Model {
        fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>>
        /**
         * content may be null, so a refund decision can be sent without any text.
         */
        fun dealOrderRefund(order_id: String, type: Int, content: String?): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpLoadView<List<OrderEntity>> {
        fun dealSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getOrderList(status: Int, page: Int, size: Int, isRefresh: Boolean)
        abstract fun dealOrderRefund(order_id: String, type: Int, content: String?)
    }

}
