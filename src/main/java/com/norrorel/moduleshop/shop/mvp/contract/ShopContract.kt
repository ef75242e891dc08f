/*
 * Declares the MVP contract for fetching one OperateIndexEntity: Presenter.getData asks
 * Model.getData for the wrapped response and passes the entity to View.onSuccess.
 */
package com.norrorel.moduleshop.shop.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.shop.entity.OperateIndexEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class ShopContract {
    interface View : BaseMvpView {
        /**
         * The entity is nullable, so implementations must handle a missing payload.
         */
        fun onSuccess(entity: OperateIndexEntity?)

    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<OperateIndexEntity>>
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData()
    }
}
