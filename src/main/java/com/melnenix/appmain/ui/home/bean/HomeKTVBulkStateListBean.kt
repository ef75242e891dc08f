/*
 * Holds one offer entry keyed by _id, with title, price, image and booking flag.
 */
package com.melnenix.appmain.ui.home.bean

class HomeKTVBulkStateListBean {
    var _id: String? = null
    var title: String? = null
    var price: String? = null
    var img_url: String? = null
    var is_booking: String? = null
}
