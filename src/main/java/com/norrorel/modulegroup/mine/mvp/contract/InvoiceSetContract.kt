/*
 * Declares the contract for reading and updating an invoice setting. getInvoiceSet returns an
 * InvoiceSetEntity that reaches the View through getDataSuccess, and setInvoiceSet sends an
 * integer is_receipt and gets back a body typed Any.
 */
package com.norrorel.modulegroup.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.mine.entity.InvoiceSetEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class InvoiceSetContract {
    interface Model {
        fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>>
        fun setInvoiceSet(is_receipt:Int): Observable<BaseResponseEntity<Any>>


    }

    interface View : BaseMvpView {
        fun getDataSuccess(entity: InvoiceSetEntity)
        fun setError()
        /**
         * Unlike the other View methods here, this one returns a value, so the View is asked for
         * its current Boolean state and not only told about results.
         */
        fun getStatus():Boolean

    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>(){
        abstract fun getInvoiceSet()
        abstract fun setInvoiceSet(is_receipt:Int)

    }
}
