/*
 * Defines the Model, View and abstract Presenter for fetching CheckingEntity records between
 * start_time and end_time. Both bounds are nullable, and onSuccess receives a nullable list, so
 * the View must handle null as well as an empty result.
 */
package com.norrorel.modulemain.mine.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulemain.mine.entity.CheckingEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class CheckingListContract {

    interface Model {
        fun getData(
            start_time: String?,
            end_time: String?
        ): Observable<BaseResponseEntity<List<CheckingEntity>>>
    }

    interface View : BaseMvpView {
        fun onSuccess(list: List<CheckingEntity>?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData(start_time: String?, end_time: String?)
    }
}
