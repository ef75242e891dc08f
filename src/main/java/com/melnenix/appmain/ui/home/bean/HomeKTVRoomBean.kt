/*
 * Holds one room's identifiers, name, number, accommodate value and description as nullable
 * strings.
 */
package com.melnenix.appmain.ui.home.bean

class HomeKTVRoomBean {

    var room_id: String? = null
    var room_name: String? = null
    var room_number: String? = null
    var accommodate: String? = null
    var desc: String? = null
    var id: String? = null
}
