/*
 * Declares the model, view and presenter roles for loading a list of orders: the model returns an
 * observable response, and the presenter's getOrderList builds the request and hands the results
 * to a load view.
 */
package com.norrorel.moduletakeout.ordemanage.mvp.contract

import com.en.httputil.entity.BaseResponseEntity
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import io.reactivex.Observable

class OrderContract {
    interface Model {
        fun getOrderList(map: HashMap<String, Any>): Observable<BaseResponseEntity<List<OrderEntity>>>
    }

    interface View: BaseMvpLoadView<List<OrderEntity>> {

    }

    abstract class Presenter: BaseRxMvpPresenter<Model, View>() {
        abstract fun getOrderList(create_time: String?, keyword: String?, status: Int, page: Int, size: Int, isRefresh: Boolean)
    }
}
