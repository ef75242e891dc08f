/*
 * Stores one hotel room's details as mutable properties, each nullable and null until set.
 */
package com.melnenix.appmain.ui.home.bean

class HotelDetailBean {
    var Internet_connection: String? = null
    var bed_type: String? = null
    var breakfast: String? = null
    var cancel_rule: List<String>? = null

    var floor: String? = null
    var hotel_id: String? = null
    /**
     * Non-null Int that defaults to 0, unlike the other fields.
     */
    var hour_room: Int=0

    var live_people: String? = null
    /**
     * Typed Any?, so callers must check its runtime type before use.
     */
    var room_desc: Any? = null
    var room_price: String? = null
    var room_slider_imgs: List<String>? = null

    var room_title: String? = null
    var usage_rule: List<String>? = null
    var weiyu_type: String? = null
    var window_type: String? = null
}
