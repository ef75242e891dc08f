/*
 * Holds one prize goods record in a data class; every field is nullable, so readers must handle
 * absent values.
 */
package com.norrorel.modulegroup.bean

/**
 * Counts and prices such as goods_num and total_price are stored as String, not numbers.
 */
data class AddPrizeGoodsBean(
    val create_time: String?,
    val detail_image: List<String>?,
    val goods_id: String?,
    val goods_num: String?,
    val goods_title: String?,
    val goods_type: Int?,
    val id: Int?,
    val shop_id: Int?,
    val shop_rule: List<String>?,
    val shop_title: String?,
    val total_price: String?,
    val type: String?,
    val update_time: String?
)
