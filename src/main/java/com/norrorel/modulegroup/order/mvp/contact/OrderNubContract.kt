/*
 * Declares the MVP pieces for a parameterless request returning a list of TabTitleNubEntity. The
 * presenter's getData starts it, the model returns the observable, and the view receives a
 * possibly null list.
 */
package com.norrorel.modulegroup.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.modulegroup.order.entity.TabTitleNubEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class OrderNubContract {
    interface Model {
        fun getData(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(entity: List<TabTitleNubEntity>?)
    }

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {
        abstract fun getData()
    }
}
