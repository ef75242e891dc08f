/*
 * Declares the KTV order contract. The model returns Observables of BaseResponseEntity holding
 * either a paged KTVListBean list or a String, and the view has one callback for each payload
 * type.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.KTVListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class KTVOrderContract {
    interface KTVOrderModel{
        fun ktvOrderModel(status:String,page:String):Observable<BaseResponseEntity<ArrayList<KTVListBean>>>
        fun ktvOrderDetail(status:String,page:String,shop_id:String):Observable<BaseResponseEntity<String>>
    }

    interface KTVOrderView: BaseMvpView {
        fun ktvOrderView(data:ArrayList<KTVListBean>)
        fun ktvOrderDetail(data:String)
    }

    abstract class KTVOrderPersenter: BaseRxMvpPresenter<KTVOrderModel, KTVOrderView>(){

        /**
         * status is nullable here but non-null in ktvOrderModel, so an implementation has to
         * replace or reject null before it calls the model.
         */
        abstract fun ktvOrderP(status:String?,page:String)
        abstract fun ktvOrderOrderP(status:String,page:String,shop_id:String)
    }
}
