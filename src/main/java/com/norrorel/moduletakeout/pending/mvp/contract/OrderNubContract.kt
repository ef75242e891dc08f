/*
 * Declares the roles for fetching per-tab counts with no arguments. The counts reach the View as a
 * nullable list of TabTitleNubEntity.
 */
package com.norrorel.moduletakeout.pending.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.TabTitleNubEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

object OrderNubContract {

    interface Model {
        fun getData(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>>
    }

    interface View : BaseMvpView {
        /**
         * The view must handle a null list separately from an empty one.
         */
        fun getDataSuccess(entity: List<TabTitleNubEntity>?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData()
    }

}
