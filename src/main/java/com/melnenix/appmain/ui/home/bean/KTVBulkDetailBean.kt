/*
 * Holds one KTV bulk offer's details as mutable properties; every field except solds is nullable
 * and starts as null.
 */
package com.melnenix.appmain.ui.home.bean

class KTVBulkDetailBean {
    var _id: String? = null
    var available_date: String? = null
    var cate_id: String? = null
    var combo_desc: String? = null

    var created_at: String? = null
    /**
     * Star-projected list, so its elements read back as Any? and need casting.
     */
    var dishes: List<*>? = null
    var is_booking: String? = null
    var original_price: String? = null

    var price: String? = null
    var room_data: String? = null
    var rules: List<*>? = null
    var shop_id: String? = null

    var solds: Int=0
    var title: String? = null
    var type: String? = null
    var updated_at: String? = null
}
