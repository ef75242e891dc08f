/*
 * Declares a one-call contract for a single order detail. The model takes an order_id and emits a
 * MallOrderDetailBean inside BaseResponseEntity, the view's only callback takes that same bean
 * type, and the abstract presenter is typed on both.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

class OrderDetailContract {
    interface OrderDetailModel{
        fun mallOrderDetailM(order_id: String): Observable<BaseResponseEntity<MallOrderDetailBean>>
    }
    interface OrderDetailView: BaseMvpView {
        fun mallOrderDetailV(data: MallOrderDetailBean)
    }

    abstract class OrderDetailPersenter: BaseRxMvpPresenter<OrderDetailModel, OrderDetailView>(){
        abstract fun mallOrderDetailP(order_id: String)
    }

}
