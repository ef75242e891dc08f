/*
 * Wraps shop-management requests for hotel, takeout, product and group-buying items. Each method
 * makes exactly one call on ApiService.api() and returns that call's Observable unchanged, with no
 * caching, mapping or error handling. Map-based methods pass the caller's HashMap straight
 * through, so the caller is responsible for the parameter keys. The list methods take page and
 * filter values as separate strings. The class holds no state, so its methods can be called in any
 * order.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.bean.GoodsSpecificationBean
import com.melnenix.appmain.ui.home.bean.HomeShopInfoListBean
import com.melnenix.appmain.ui.home.mvp.contract.HomeShopInfoContract
import com.xx.baseutilslibrary.entity.BaseResponseEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

class ShopInfoModel: HomeShopInfoContract.ShopInfoModel {

    /**
     * Returns the hotel item list as HomeShopInfoListBean entries, the same bean type used by the
     * takeout, product and group-buying lists.
     */
    override fun business_hotel_listM(map: HashMap<String, String>): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>> {
        return ApiService.api().business_hotel_list(map)
    }

    /**
     * Shelve and delete for hotel, takeout and product items all share this shape: a caller-built
     * map goes in, and an untyped response comes out.
     */
    override fun business_hotel_shelveM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_hotel_shelve(map)
    }

    override fun business_hotel_delM(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_hotel_del(map)
    }

    override fun business_takeout_shelve(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_takeout_shelve(map)
    }

    override fun business_takeout_del(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().business_takeout_del(map)
    }

    override fun busness_product_shelve(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().busness_product_shelve(map)
    }

    override fun busness_product_del(map: HashMap<String, String>): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().busness_product_del(map)
    }

    /**
     * The arguments go to busness_takeout_lists by position, in the order page, shop_id, shelves.
     * Swapping two of these strings still compiles but sends the wrong values.
     */
    override fun takeoutListM(page: String, shop_id: String, shelves: String):
            Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>> {
        return ApiService.api().busness_takeout_lists(page, shop_id, shelves)
    }

    override fun shopSpellDelM(buy_id: String): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().group_buying_del(buy_id)
    }

    override fun shopSpellRackingM(
        buy_id: String,
        type: String
    ): Observable<BaseResponseEntity<Any>> {
        return ApiService.api().group_buying_racking(buy_id, type)
    }

    /**
     * The parameter order here is shop_id, is_booking, page, unlike the page-first takeout and
     * product lists. The values are forwarded to group_buying_lists in that same order.
     */
    override fun shopSpellListM(
        shop_id: String,
        is_booking: String,
        page: String
    ): Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>> {
        return ApiService.api().group_buying_lists(shop_id, is_booking, page)
    }

    /**
     * Unlike the other lists, this returns GoodsSpecificationBean entries, looked up by shop_id
     * and goods_id.
     */
    override fun shopInfoSpellGroupM(shop_id: String, goods_id: String):
            Observable<BaseResponseEntity<ArrayList<GoodsSpecificationBean>>> {
        return ApiService.api().group_booking_list_ss(shop_id, goods_id)
    }

    override fun shopInfoListM(page: String, shop_id: String, is_shelves: String):
            Observable<BaseResponseEntity<ArrayList<HomeShopInfoListBean>>> {
        return ApiService.api().busness_product_details(page, shop_id, is_shelves)
    }

}
