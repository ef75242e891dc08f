/*
 * Declares the shop goods management contract: paged lists, spell-group specifications, and shelve
 * and delete operations for several item kinds. The presenter's generic parameters bind it to
 * ShopInfoModel and ShopInfoView. Every list call, including shopSpellListM, business_hotel_listM
 * and takeoutListM, returns a HomeShopInfoListBean list, and shopInfoListV is the view callback
 * that takes that list type. shopInfoSpellGroupM's GoodsSpecificationBean list matches
 * shopInfoSpellGroupV. Shelve and delete calls return Any payloads, and the remaining view
 * callbacks take Strings.
 */
package com.melnenix.appmain.ui.home.mvp.contract

import com.melnenix.appmain.ui.home.bean.GoodsSpecificationBean
import com.melnenix.appmain.ui.home.bean.HomeShopInfoListBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseuilibrary.mvp.presenter.BaseRxMvpPresenter
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class HomeShopInfoContract {
    interface ShopInfoView : BaseMvpView {
        fun shopInfoListV(data: ArrayList<HomeShopInfoListBean>)
        fun shopInfoSpellGroupV(data: ArrayList<GoodsSpecificationBean>)
        fun shopUploadShelveV(data: String)
        fun shopSpellListV(data: String)
        fun shopSpellRackingV(data: String)
    }

    abstract class ShopInfoPersenter : BaseRxMvpPresenter<ShopInfoModel, ShopInfoView>() {
        /**
         * page, shop_id and is_shelves are positional Strings. takeoutListP takes page and shop_id
         * in the same order but names its flag shelves, while shopSpellListP puts shop_id first
         * and page last.
         */
        abstract fun shopInfoListP(page: String, shop_id: String, is_shelves: String)
        abstract fun shopInfoSpellGroupP(shop_id: String, goods_id: String)
        abstract fun shopSpellDelP(buy_id: String)
        abstract fun shopSpellListP(shop_id: String, is_booking: String, page: String)
        abstract fun shopSpellRackingP(buy_id: String, type: String)
        /**
         * From here down, the hotel, product and takeout operations take a String map of request
         * fields instead of positional parameters, so key names are not checked at compile time.
         * Each has a model method that takes the same map type.
         */
        abstract fun business_hotel_listP(map: HashMap<String, String>)
        abstract fun business_hotel_delP(map: HashMap<String, String>)
        abstract fun business_hotel_shelveP(map: HashMap<String, String>)
        abstract fun busness_product_shelve(map: HashMap<String, String>)
        abstract fun busness_product_del(map: HashMap<String, String>)
        abstract fun business_takeout_shelve(map: HashMap<String, String>)
        abstract fun business_takeout_del(map: HashMap<String, String>)
        abstract fun takeoutListP(page: String, shop_id: String, shelves: String)
    }

    interface ShopInfoModel {
        fun shopInfoListM(page: String, shop_id: String, is_shelves: String): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>
        fun shopInfoSpellGroupM(shop_id: String, goods_id: String): Observable<BaseResponseEntity<ArrayList<GoodsSpecificationBean>>>
        fun shopSpellDelM(buy_id: String): Observable<BaseResponseEntity<Any>>
        fun shopSpellListM(shop_id: String, is_booking: String, page: String): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>
        fun shopSpellRackingM(buy_id: String, type: String): Observable<BaseResponseEntity<Any>>
        fun business_hotel_listM(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>
        fun business_hotel_delM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun business_hotel_shelveM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun busness_product_shelve(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun busness_product_del(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun business_takeout_shelve(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun business_takeout_del(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>>
        fun  takeoutListM(page: String, shop_id: String, shelves: String): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>>
    }
}
