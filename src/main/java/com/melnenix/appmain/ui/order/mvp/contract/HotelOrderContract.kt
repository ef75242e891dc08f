/*
 * Declares the hotel order contract. Its model interface returns RxJava Observables of
 * BaseResponseEntity, its view extends BaseMvpView with four result callbacks, and an abstract
 * presenter is typed on both. Each presenter method takes the same parameters as a model call,
 * either a string map or separate strings, and its subclass works against the model and view given
 * as type arguments.
 */
package com.melnenix.appmain.ui.order.mvp.contract

import com.melnenix.appmain.ui.order.bean.HotelOrderDetailBean
import com.melnenix.appmain.ui.order.bean.HotelOrderListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class HotelOrderContract {
    /**
     * Five of the seven calls take a HashMap<String,String>, so their request fields are named by
     * map key rather than by parameter, and Kotlin types both keys and values as non-null.
     */
    interface HotelOrderModel{
        fun orderVerifyCodeModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun orderRefundBulikModel(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun bulkOrderListModel(map:HashMap<String,String>):Observable<BaseResponseEntity<ArrayList<HotelOrderListBean>>>
        fun bulkOrderDetailModel(map:HashMap<String,String>):Observable<BaseResponseEntity<HotelOrderDetailBean>>
        /**
         * The list payload here and from bulkOrderListModel is the type hotelOrderListView takes.
         */
        fun hotelOrderListModel(status:String,page:String):Observable<BaseResponseEntity<ArrayList<HotelOrderListBean>>>
        fun orderGroupOrderDelM(map:HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun hotelOrderCommentsModel(order_id:String):Observable<BaseResponseEntity<HotelOrderDetailBean>>
    }
    interface HotelOrderView: BaseMvpView {
        fun orderVerifyCodeV(data:Any)
        fun orderRefundBulikView(msg:String)
        fun hotelOrderListView(data:ArrayList<HotelOrderListBean>)
        /**
         * Only this callback takes a HotelOrderDetailBean, the type that both bulkOrderDetailModel
         * and hotelOrderCommentsModel emit.
         */
        fun hotelOrderComments(data:HotelOrderDetailBean)
    }

    abstract class HotelOrderPersenter: BaseRxMvpPresenter<HotelOrderModel, HotelOrderView>(){

        abstract fun orderVerifyCodeP(map:HashMap<String,String>)
        abstract fun orderGroupOrderDelP(map:HashMap<String,String>)
        abstract fun orderRefundBulikP(map:HashMap<String,String>)
        abstract fun bulkOrderListP(map:HashMap<String,String>)
        abstract fun bulkOrderDetailP(map:HashMap<String,String>)
        abstract fun hotelOrderListP(status:String,page:String)
        abstract fun hotelOrderCommentsP(order_id:String)
    }
}
