/*
 * MVP contract for per-tab order counts: the Presenter's getData asks the Model for an Observable
 * of TabTitleNubEntity items, and the View receives that list, which may be null.
 */
package com.norrorel.moduleshop.order.mvp.contact

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduleshop.order.entity.TabTitleNubEntity
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter

import io.reactivex.Observable

class OrderNubContract {

    abstract class Presenter : BaseRxMvpPresenter<Model, View>() {

        abstract fun getData() //获取列表数据
    }

    interface Model {
        fun getData(): Observable<BaseResponseEntity<List<TabTitleNubEntity>>>
    }

    interface View : BaseMvpView {
        fun getDataSuccess(entity: List<TabTitleNubEntity>?)
    }

}
