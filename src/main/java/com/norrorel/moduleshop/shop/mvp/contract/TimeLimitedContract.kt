/*
 * Declares the MVP contract for fetching a TimeLimitedEntity, either with no argument or for a
 * given id. Each Presenter overload pairs with the Model overload of the same signature, and
 * results go to View.getDataSuccess.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.TimeLimitedEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class TimeLimitedContract {
    interface View : BaseMvpView {
        fun getDataSuccess(entity: TimeLimitedEntity?)
    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<TimeLimitedEntity>>

        /**
         * Passing a null id still selects this overload, not the no-argument one.
         */
        fun getData(id: String?): Observable<BaseResponseEntity<TimeLimitedEntity>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData()
        abstract fun getData(id: String?)
    }
}
