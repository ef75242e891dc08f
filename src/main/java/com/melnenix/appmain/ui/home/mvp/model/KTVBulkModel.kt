/*
 * Carries the KTV listing screen's delete, shelving, add and list requests to ApiService.api().
 * Each method forwards its string arguments in order and returns the result unchanged, and no
 * state is held between calls.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeKTVBulkContract

class KTVBulkModel:HomeKTVBulkContract.KTVBulkModel {
    /**
     * Deletes a group-buy by buy_id alone, whereas ktvReservationDelM also needs shop_id to delete
     * a reservation.
     */
    override fun buleDelM(buy_id: String) = ApiService.api().ktv_buying_del(buy_id)
    override fun bulkUploadShelvesM(buy_id: String, type: String) = ApiService.api().ktv_racking(buy_id,type)
    override fun ktvReservationShelveM(reserve_id: String, shelves: String)  = ApiService.api().business_ktv_shelve(reserve_id,shelves)
    override fun ktvReservationDelM(reserve_id: String, shop_id: String) = ApiService.api().business_ktv_del(reserve_id,shop_id)
    override fun ktvReservationAddM(shop_id: String, title: String, week: String, room_id: String, start_time: String, end_time: String, hour: String, price: String, market_price: String,introduce :String,cate_id :String) = ApiService.api().business_ktv_add(shop_id, title, week,room_id, start_time , end_time , hour, price, market_price,introduce,cate_id)
    /**
     * The page number is passed as a string, so the caller formats it; is_booking and type are
     * sent as given without checks.
     */
    override fun ktvBulkStatListM(shop_id: String, is_booking: String,page: String, type :String) = ApiService.api().group_buying_lists(shop_id,is_booking,page,type)
    override fun ktvBulkListM(shop_id: String, page :String,shelves :String,week :String) = ApiService.api().business_ktv_list(shop_id, page,shelves,week)
}
