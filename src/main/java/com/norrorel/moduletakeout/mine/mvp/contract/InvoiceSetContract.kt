/*
 * Defines the MVP wiring for the invoice setting. The model loads it and saves an Int flag, while
 * the view reports its state, receives the loaded entity and is told when something fails.
 */
package com.norrorel.moduletakeout.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.mine.entity.InvoiceSetEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class InvoiceSetContract {

    interface Model {
        fun getInvoiceSet() : Observable<BaseResponseEntity<InvoiceSetEntity>>
        fun setInvoiceSet(is_receipt : Int) : Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {
        /**
         * A Boolean here, while the model's is_receipt is an Int, so a conversion sits between the
         * two.
         */
        fun getStatus() : Boolean
        /**
         * Takes no arguments, so the view receives no error detail.
         */
        fun setError()
        fun getDataSuccess(entity: InvoiceSetEntity)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model , View>() {
        abstract fun getInvoiceSet()
        abstract fun setInvoiceSet(is_receipt : Int)
    }

}
