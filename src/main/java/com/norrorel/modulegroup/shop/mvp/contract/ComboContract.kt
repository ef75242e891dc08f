/*
 * Sets out the MVP roles for the combo list. The presenter loads the list and runs a per-item
 * operation, the model returns server responses as RxJava Observables, and the view receives a
 * list that may be null.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.ComboEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class ComboContract {


    interface Model {
        fun getComboList(): Observable<BaseResponseEntity<List<ComboEntity>>>
        /**
         * Takes an item id, a numeric type and a status, the same shape as
         * TicketContract.Model.oPeration.
         */
        fun oPeration(goods_id: String, type: Int, status: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        fun getComboListSuccess(entity: List<ComboEntity>?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getComboList()
        abstract fun oPeration(goods_id: String, type: Int, status: Int)
    }
}
