/*
 * Declares the takeout order contract. The model has two receiving calls and a refund call that
 * take string maps, a paged list call, and a comment call with five separate strings, all
 * returning Observables of BaseResponseEntity. Only the list call emits a bean type, matching
 * takeoutOrderListView; the rest emit Any, while the view's other two callbacks take String.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.TakeOutOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class TakeoutOrderContract {
    interface TakeoutOrderModel{
        fun takeoutDriverReceivingModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun takeoutBussinsReceivingModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun takeoutOrderListModel(status: String,page:String):Observable<BaseResponseEntity<ArrayList<TakeOutOrderBean>>>
        fun takeoutOrderReFundModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        /**
         * driver_score and comment_photo are plain Strings, so any score or photo value reaches
         * the model already converted to text.
         */
        fun takeoutOrderCommentsModel(order_id:String,shop_id:String,comment_content:String,comment_photo:String,driver_score:String):Observable<BaseResponseEntity<Any>>
    }
    interface TakeoutOrderView: BaseMvpView {
        fun takeoutReceivingView(msg:String)
        fun takeoutOrderComments(data:String)
        fun takeoutOrderListView(data:ArrayList<TakeOutOrderBean>)
    }

    abstract class TakeoutOrderPersenter: BaseRxMvpPresenter<TakeoutOrderModel, TakeoutOrderView>(){

        abstract fun takeoutReceivingP(map:HashMap<String,String>)
        abstract fun takeoutBussinsReceivingP(map:HashMap<String,String>)
        abstract fun takeoutOrderListP(status: String,page:String)
        abstract fun takeoutOrderReFundP(map:HashMap<String,String>)
        abstract fun takeoutOrderCommentsP(order_id:String,shop_id:String,comment_content:String,comment_photo:String,driver_score:String)
    }
}
