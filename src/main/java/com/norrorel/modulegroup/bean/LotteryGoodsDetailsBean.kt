/*
 * Holds one lottery goods record; every field is a nullable var, so each may be missing and can be
 * reassigned after construction.
 */
package com.norrorel.modulegroup.bean

/**
 * Activity start and end times are Int, but create and update times are String; total_price and
 * goods_num are String and need conversion before arithmetic.
 */
data class LotteryGoodsDetailsBean(
    var activity_end_time: Int?,
    var activity_start_time: Int?,
    var create_time: String?,
    var delete_time: Int?,
    var detail_image: List<String>?,
    var examine_status: Int?,
    var goods_id: Int?,
    var goods_num: String?,
    var goods_title: String?,
    var goods_type: Int?,
    var id: Int?,
    var people_limit: Int?,
    var reject_mark: String?,
    var shop_id: Int?,
    var shop_rule: List<String>?,
    var shop_title: String?,
    var sort: Int?,
    var total_price: String?,
    var type: Int?,
    var update_time: String?,
    var winning_num: Int?
)
