/*
 * Declares a paged order list for refunds, with the same getOrderList signature as the other list
 * contracts. The View adds nothing to BaseMvpLoadView, so results arrive only through that base
 * type.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object RefundListContract {

    interface Model {
        fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>>
    }

    interface View : BaseMvpLoadView<List<OrderEntity>>

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * isRefresh stays in the presenter, because the Model only takes status, page and size.
         */
        abstract fun getOrderList(status: Int, page: Int, size: Int, isRefresh: Boolean)
    }

}
