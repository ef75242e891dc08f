/*
 * Sets out the MVP roles used by TicketFragment: getTicketList feeds getTicketListSuccess, and
 * oPeration sends a single row action to the server.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.TicketEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class TicketContract {

    interface Model {
        fun getTicketList(): Observable<BaseResponseEntity<List<TicketEntity>>>
        /**
         * TicketFragment always passes type 1, together with the goods_id and status from the
         * adapter's callback.
         */
        fun oPeration(goods_id: String, type: Int, status: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * entity may be null; TicketFragment hands it straight to the adapter.
         */
        fun getTicketListSuccess(entity: List<TicketEntity>?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getTicketList()
        abstract fun oPeration(goods_id: String, type: Int, status: Int)
    }
}
