/*
 * Declares the Model, View and Presenter roles for complaining about or rating a rider on an
 * order. The presenter methods return nothing, so results reach the screen only through View
 * callbacks.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object ComplaintOrEvaluateContract {

    interface Model {
        fun complaintRider(order_id: String, content: String): Observable<BaseResponseEntity<Any>>
        fun evaluateRider(order_id: String, content: String, score: Float): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * Both actions share this one callback, so the view cannot tell from it which action
         * finished.
         */
        fun onSuccess()
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun complaintRider(order_id: String, content: String)
        abstract fun evaluateRider(order_id: String, content: String, score: Float)
    }

}
