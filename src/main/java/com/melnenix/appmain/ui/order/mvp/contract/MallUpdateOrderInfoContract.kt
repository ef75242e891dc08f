/*
 * Declares a single-request contract. The model takes the request fields as a string map and
 * returns an Observable of BaseResponseEntity<Any>, while the view receives a String message.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.HashMap

class MallUpdateOrderInfoContract {

    interface UpdataOrderInfoModel{
        fun updateOrderInfoM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
    }
    interface UpdateOrderInfoView: BaseMvpView {
        fun updateOrderInfoV(msg:String)
    }

    abstract class UpdateOrderInfoPersenter: BaseRxMvpPresenter<UpdataOrderInfoModel, UpdateOrderInfoView>(){

        abstract fun updateOrderInfoP(map:HashMap<String,String>)
    }
}
