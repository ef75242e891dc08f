/*
 * Forwards spell-group list, add and delete requests to ApiService.api() and returns each result
 * unchanged.
 */
package com.melnenix.appmain.ui.home.mvp.model

import com.melnenix.appmain.ui.common.ApiService
import com.melnenix.appmain.ui.home.mvp.contract.HomeSpellGroupSpeContract

import java.util.HashMap

class SellGroupSpeModel:HomeSpellGroupSpeContract.SellGroupSpeModel {
    /**
     * Deletion comes in two forms: this one sends a caller-built map, while sellGroupSpeDelM
     * passes group_id and shop_id as separate arguments.
     */
    override fun takeOutSpelDelM(map: HashMap<String, String>) = ApiService.api().group_booking_del(map)
    override fun takeoutSpellListM(shop_id: String) = ApiService.api().group_booking_lists(shop_id)
    override fun AddSellGroupSpeM(shop_id: String, people: String, discount_amount: String, exemption: String) = ApiService.api().group_booking_add(shop_id,people,discount_amount,exemption)
    /**
     * Reuses group_booking_lists and adds goods_id to the request that takeoutSpellListM makes
     * with shop_id alone.
     */
    override fun sellGroupSpeM(shop_id: String, goods_id: String) = ApiService.api().group_booking_lists(shop_id,goods_id)
    override fun sellGroupSpeDelM(group_id: String,  shop_id: String) = ApiService.api().group_booking_del(group_id,  shop_id)
}
