/*
 * Holds one reservation's details as nullable strings, with its room nested as a full HomeKTVRooms
 * object rather than only an id.
 */
package com.melnenix.appmain.ui.home.bean

class HomeResercationDetailBean {
    var reserve_id: String? = null
    var shop_id: String? = null
    var room_id: String? = null
    var week: String? = null
    var title: String? = null
    var introduce: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var price: String? = null
    var hour: String? = null
    /**
     * Starts null, so readers must check it before using the nested room fields.
     */
    var ktvrooms: HomeKTVRooms? = null

    /**
     * Code outside this class refers to it as HomeResercationDetailBean.HomeKTVRooms.
     */
    class HomeKTVRooms {
        var room_id: String? = null
        var shop_id: String? = null
        var room_name: String? = null
        var accommodate: String? = null
        var is_del: String? = null
        var created_at: String? = null
        var updated_at: String? = null
    }
}
