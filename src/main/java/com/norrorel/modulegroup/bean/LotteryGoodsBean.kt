/*
 * Holds one lottery goods record as read-only nullable fields, including shop details and image
 * and rule lists.
 */
package com.norrorel.modulegroup.bean

/**
 * Activity start and end times are Int, while create and update times are String.
 */
data class LotteryGoodsBean(
    val activity_end_time: Int?,
    val activity_start_time: Int?,
    val create_time: String?,
    val delete_time: Int?,
    val detail_image: List<String>?,
    val examine_status: Int?,
    val goods_id: Int?,
    val goods_num: Int?,
    val goods_title: String?,
    val goods_type: Int?,
    val id: Int?,
    val people_limit: Int?,
    val reject_mark: String?,
    val shop_id: Int?,
    val shop_rule: List<String>?,
    val shop_title: String?,
    val sort: Int?,
    val total_price: String?,
    val type: Int?,
    val update_time: String?,
    val winning_num: Int?
)
