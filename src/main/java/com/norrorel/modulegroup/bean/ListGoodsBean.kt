/*
 * Holds one goods group with its nested category goods; all fields are nullable except the two
 * flags.
 */
package com.norrorel.modulegroup.bean

/**
 * check has no default and must be passed; isVisibility starts false.
 */
data class ListGoodsBean(
    var category_goods: List<CategoryGood>?,
    var cover: String?,
    var create_time: String?,
    var desc: String?,
    var id: Int?,
    var shop_id: Int?,
    var sort: Int?,
    var title: String?,
    var update_time: String?,
    var check: Boolean,
    var isVisibility: Boolean = false
)
