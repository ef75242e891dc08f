/*
 * Declares the view, presenter and model for adding or editing a KTV group-buy item or a KTV
 * reservation, along with image upload and a shop's room type list. The presenter's generic
 * parameters bind it to KTVBulkAddEdModel and KTVBulkAddEdView. Model payloads match view
 * callbacks by type: KTVBulkDetailBean goes to bulkKTVDetailV, CommonImgsBean to uploadImgsV,
 * HomeResercationDetailBean to ktvReservationDetailV and the HomeKTVRoomBean list to
 * ktvBulkTypeListV. Every request argument is a String or a String map, so callers format ids and
 * numbers themselves.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.CommonImgsBean
import com.melnenix.appmain.ui.home.bean.HomeKTVRoomBean
import com.melnenix.appmain.ui.home.bean.HomeResercationDetailBean
import com.melnenix.appmain.ui.home.bean.KTVBulkDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

class HomeKTVBulkAddEdContract {
    /*KTV团购添加 编辑*/
    interface KTVBulkAddEdView : BaseMvpView {
        fun bulkKTVDetailV(data: KTVBulkDetailBean)
        fun uploadImgsV(data: CommonImgsBean)
        fun ktvReservationDetailV(data: HomeResercationDetailBean)
        /**
         * Takes a String message rather than the Any payload that ktvReservationAddM returns, and
         * ktvAddGoodsV follows the same pattern.
         */
        fun ktvReservationAddV(msg: String)
        fun ktvBulkTypeListV(data: ArrayList<HomeKTVRoomBean>)
        fun ktvAddGoodsV(msg: String)
    }

    abstract class KTVBulkAddEdPersenter : BaseRxMvpPresenter<KTVBulkAddEdModel, KTVBulkAddEdView>() {
        abstract fun bulkKTVDetailP(buy_id: String,shop_id: String)
        /**
         * Update fields go in a String map keyed by field name, so the keys are not checked at
         * compile time; bulkKTVUpdateM takes the same map type and returns a String payload.
         */
        abstract fun bulkKTVUpdateP(map: HashMap<String,String>)
        abstract fun uploadImgsP(file: MultipartBody.Part,path: String)
        abstract fun ktvGoodsAddP(map: HashMap<String,String>)
        abstract fun ktvReservationDetailP(reserve_id: String)
        /**
         * Eleven positional Strings in the order shop_id, title, week, room_id, start_time,
         * end_time, hour, price, market_price, introduce, cate_id. Because all of them are
         * Strings, a swapped pair still compiles.
         */
        abstract fun ktvReservationAddP(shop_id:String,title:String,week:String,room_id:String,
                                        start_time:String,end_time:String,hour: String,price: String,
                                        market_price: String,introduce: String,cate_id:String)
        /**
         * The order differs from ktvReservationAddP: reserve_id comes first, title follows
         * room_id, cate_id comes before the times, and tag replaces market_price and introduce.
         * ktvReservationUpdataM uses this same order.
         */
        abstract fun ktvReservationUpdateP(reserve_id:String,shop_id:String,week:String,room_id:String,title:String,
                                        cate_id:String,start_time:String,end_time:String,hour: String,price: String,tag: String)
        abstract fun ktvBulkTypeListP(shop_id:String)
        /**
         * Has the same parameters and order as ktvReservationAddP and the model's ktvAddGoodsM,
         * while the map-taking ktvGoodsAddP pairs with ktvGoodsAddM instead.
         */
        abstract fun ktvAddGoodsP(shop_id:String,title:String,week:String,room_id:String,
                                        start_time:String,end_time:String,hour: String,price: String,
                                        market_price: String,introduce: String,cate_id:String)
    }

    interface KTVBulkAddEdModel {
        fun bulkKTVUpdateM(map: HashMap<String,String>):Observable<BaseResponseEntity<String>>
        fun uploadImgs(file: MultipartBody.Part, path: String): Observable<BaseResponseEntity<CommonImgsBean>>
        fun ktvAddGoodsM(shop_id: String, title: String, week: String, room_id: String,
                            start_time: String,end_time: String,hour: String, price: String,
                            market_price: String,introduce: String,cate_id: String):Observable<BaseResponseEntity<Any>>
        fun ktvReservationDetailM(reserve_id: String): Observable<BaseResponseEntity<HomeResercationDetailBean>>
        fun ktvReservationAddM(shop_id:String,title:String,week:String,room_id:String,
                               start_time:String,end_time:String,hour: String,price: String,
                               market_price: String,introduce: String,cate_id:String):Observable<BaseResponseEntity<Any>>
        fun ktvReservationUpdataM(reserve_id:String,shop_id:String,week:String,room_id:String,title:String,
                               cate_id:String,start_time:String,end_time:String,hour: String,price: String,
                               tag: String):Observable<BaseResponseEntity<Any>>

        fun ktvBulkTypeListM(shop_id: String): Observable<BaseResponseEntity<ArrayList<HomeKTVRoomBean>>>
        fun ktvGoodsAddM(map: HashMap<String,String>):Observable<BaseResponseEntity<Any>>
        fun bulkKTVDetailM(buy_id: String, shop_id: String): Observable<BaseResponseEntity<KTVBulkDetailBean>>

    }
}
