/*
 * Holds a KTV room's id, name, number and description, all nullable strings.
 */
package com.melnenix.appmain.ui.home.bean

class KTVRoomDatBean {
    var desc: String?=null
    var id: String?=null
    var room_name: String?=null
    var room_number: String?=null
}
