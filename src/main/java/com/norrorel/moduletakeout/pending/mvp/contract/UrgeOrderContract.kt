/*
 * Declares a paged order list for urge requests. The View adds nothing to BaseMvpLoadView, so
 * results come only through that base type.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object UrgeOrderContract {

    interface Model {
        fun getOrderList(status: Int, page: Int, size: Int): Observable<BaseResponseEntity<List<OrderEntity>>>
    }

    interface View : BaseMvpLoadView<List<OrderEntity>>

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        /**
         * isRefresh stays in the presenter, because the Model only sees status, page and size.
         */
        abstract fun getOrderList(status: Int, page: Int, size: Int, isRefresh: Boolean)
    }

}
