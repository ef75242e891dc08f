/*
 * Describes one listed offer with title, price, image, booking flag and stock, all nullable
 * strings.
 */
package com.melnenix.appmain.ui.home.bean

class HomeKTVBulkListBean {
    var reserve_id: String? = null
    var title: String? = null
    var price: String? = null
    var img_url: String? = null
    var reserve_title: String? = null
    var is_booking: String? = null
    var stock: String? = null
}
