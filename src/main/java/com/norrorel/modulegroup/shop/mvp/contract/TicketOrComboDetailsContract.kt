/*
 * One details screen shared by tickets and combos. goods_type selects which kind the server
 * returns for goods_id, and the result, which may be null, goes to getDetailsSuccess.
 */
package com.norrorel.modulegroup.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class TicketOrComboDetailsContract {

    interface Model {
        fun getDetails(goods_id: String, goods_type: Int): Observable<BaseResponseEntity<TicketOrComboDetailsEntity>>
    }

    interface View : BaseMvpView {
        fun getDetailsSuccess(entity: TicketOrComboDetailsEntity?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getDetails(goods_id: String, goods_type: Int)
    }
}
