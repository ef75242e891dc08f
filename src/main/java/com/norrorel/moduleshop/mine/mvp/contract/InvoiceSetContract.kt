/*
 * Declares the MVP pieces of the invoice setting. The presenter reads the setting and writes
 * is_receipt as an Int through the model, and the view shows the loaded entity or signals failure.
 */
package com.norrorel.moduleshop.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.mine.entity.InvoiceSetEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class InvoiceSetContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun getInvoiceSet()

        abstract fun setInvoiceSet(is_receipt: Int)
    }

    interface Model {
        fun getInvoiceSet(): Observable<BaseResponseEntity<InvoiceSetEntity>>

        fun setInvoiceSet(is_receipt: Int): Observable<BaseResponseEntity<Any>>
    }

    interface View : BaseMvpView {

        fun getDataSuccess(entity: InvoiceSetEntity)

        fun setError()

        /**
         * Lets the presenter read the view's current Boolean state.
         */
        fun getStatus(): Boolean
    }
}
