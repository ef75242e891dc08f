/*
 * Declares the view, presenter and model for the KTV group-buy and reservation list screen, which
 * covers loading lists, shelving, deleting and adding. The presenter's generic parameters bind it
 * to KTVBulkModel and KTVBulkView. The two list requests return ArrayList payloads that match
 * ktvBulkStatListV and ktvBulkList. The shelve, delete and add calls return Any or String
 * payloads, and the view reports them through String message callbacks.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.HomeKTVBulkListBean
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkStateListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList

class HomeKTVBulkContract {
    /*KTV团购上下架*/
    interface KTVBulkView:BaseMvpView{
        fun ktvReservationShelveV(msg: String)
        fun ktvReservationAddV(msg: String)
        fun bulkDelV(msg: String)
        fun ktvBulkStatListV(data: ArrayList<HomeKTVBulkStateListBean>)
        fun ktvBulkList(data: ArrayList<HomeKTVBulkListBean>)
    }
    abstract class KTVBulkPersenter: BaseRxMvpPresenter<KTVBulkModel, KTVBulkView>() {
        abstract fun ktvReservationShelveP(reserve_id:String,shelves:String)
        abstract fun ktvReservationAddP(shop_id:String,title:String,week:String,room_id:String,
                                        start_time:String,end_time:String,hour: String,price: String,
                                        market_price: String,introduce: String,cate_id:String)
        abstract fun ktvReservationDelP(reserve_id: String,shop_id: String)
        /**
         * bulkUploadShelvesP takes buy_id with a type flag, while ktvReservationShelveP takes
         * reserve_id with shelves. Both flags are plain Strings, so these types do not limit the
         * values they accept.
         */
        abstract fun bulkUploadShelvesP(buy_id: String,type: String)
        abstract fun bulkDel(buy_id: String)
        abstract fun ktvBulkStatListP(shop_id: String,is_booking: String,page: String,type: String)
        /**
         * page and week are Strings like the ids, so the caller formats the page number; the
         * resulting HomeKTVBulkListBean list matches ktvBulkList.
         */
        abstract fun ktvBulkListP(shop_id: String,page: String,shelves: String,week: String)
    }
    interface KTVBulkModel{
        fun ktvReservationShelveM(reserve_id:String,shelves:String):Observable<BaseResponseEntity<Any>>
        fun ktvReservationAddM(shop_id:String,title:String,week:String,room_id:String,
                               start_time:String,end_time:String,hour: String,price: String,
                               market_price: String,introduce: String,cate_id:String):Observable<BaseResponseEntity<Any>>
        fun ktvReservationDelM(reserve_id: String, shop_id: String): Observable<BaseResponseEntity<Any>>
        fun bulkUploadShelvesM(buy_id: String, type: String): Observable<BaseResponseEntity<String>>
        fun buleDelM(buy_id: String): Observable<BaseResponseEntity<String>>
        fun ktvBulkStatListM(shop_id: String,is_booking: String,page: String,type: String):Observable<BaseResponseEntity<ArrayList<HomeKTVBulkStateListBean>>>
        fun ktvBulkListM(shop_id: String,page: String,shelves: String,week: String):Observable<BaseResponseEntity<ArrayList<HomeKTVBulkListBean>>>
    }
}
