/*
 * Routes the KTV group-buy and reservation screen's requests to ApiService.api(), one call per
 * method, with arguments forwarded positionally and results returned unchanged. The map-based
 * methods pass a caller-built HashMap straight through, so its keys must already match what the
 * endpoint expects.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkAddEdContract

import java.util.HashMap

import okhttp3.MultipartBody

class KTVBulkAddEdModel :HomeKTVBulkAddEdContract.KTVBulkAddEdModel{
    override fun uploadImgs(file: MultipartBody.Part,path :String) = ApiService.api().upload(file,path)
    override fun bulkKTVUpdateM(map: HashMap<String, String>) = ApiService.api().ktv_buying_modifier(map)
    override fun bulkKTVDetailM(buy_id: String,shop_id: String) = ApiService.api().ktv_buying_details(buy_id,shop_id)
    override fun ktvReservationDetailM(reserve_id: String) = ApiService.api().business_ktv_details(reserve_id)
    /**
     * This call is keyed by reserve_id. Unlike ktvReservationAddM it sends no market_price or
     * introduce, and it places cate_id before start_time.
     */
    override fun ktvReservationUpdataM(reserve_id: String, shop_id: String, week: String, room_id: String, title: String, cate_id: String, start_time: String, end_time: String, hour :String, price: String, tag :String)  = ApiService.api().business_ktv_modifier(reserve_id,shop_id,week,room_id,title,cate_id, start_time , end_time ,hour, price, tag)
    override fun ktvReservationAddM(shop_id: String, title: String, week: String, room_id: String, start_time: String, end_time: String, hour: String, price: String, market_price: String,introduce :String,cate_id :String) = ApiService.api().business_ktv_add(shop_id, title, week,room_id, start_time , end_time , hour, price, market_price,introduce,cate_id)
    override fun ktvGoodsAddM(map: HashMap<String, String>) = ApiService.api().ktv_business_add(map)
    override fun ktvBulkTypeListM(shop_id: String) = ApiService.api().business_ktv_type_list(shop_id)
    /**
     * Calls the same business_ktv_add endpoint as ktvReservationAddM, with the same argument
     * order, so the two methods send identical requests.
     */
    override fun ktvAddGoodsM(shop_id: String, title: String, week: String,room_id: String, start_time: String, end_time: String, hour: String, price: String,market_price :String,introduce :String,cate_id :String) = ApiService.api().business_ktv_add(shop_id, title, week,room_id, start_time , end_time , hour, price, market_price, introduce,cate_id)
}
