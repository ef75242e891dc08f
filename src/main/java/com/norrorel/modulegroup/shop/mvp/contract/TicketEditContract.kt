/*
 * MVP roles for adding, updating and deleting a ticket. The presenter takes a TicketEdit while the
 * model takes a field map. The view adds no callbacks beyond BaseMvpView.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.TicketEdit
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class TicketEditContract {

    interface Model {
        fun add(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>
        fun update(map: HashMap<String, Any>): Observable<BaseResponseEntity<Any>>
        /**
         * Deletes by goods_id alone, so no TicketEdit is needed for this call.
         */
        fun delete(goods_id: String): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun add(add: TicketEdit)
        abstract fun update(edit: TicketEdit)
        abstract fun delete(goods_id: String)
    }
}
