/*
 * Declares a one-call list contract. The model takes apisigns, status, page and shop_id as strings
 * and emits a MallOrderBean list, which is exactly what the view callback takes.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class SpellOrderContract {

    /**
     * These nested names repeat those in MallOrderContract, so code that uses both must qualify
     * them by the outer class, as in SpellOrderContract.MallOrderModel.
     */
    interface MallOrderModel{
        fun mallOrderModel(apisigns:String,status: String, page: String, shop_id: String):Observable<BaseResponseEntity<ArrayList<MallOrderBean>>>
    }
    interface MallOrderView: BaseMvpView {
        fun mallOrderView(data:ArrayList<MallOrderBean>)
    }

    abstract class MallOrderPersenter: BaseRxMvpPresenter<MallOrderModel, MallOrderView>(){
        abstract fun mallOrderP(apisigns:String,status: String, page: String, shop_id: String)
    }
}
