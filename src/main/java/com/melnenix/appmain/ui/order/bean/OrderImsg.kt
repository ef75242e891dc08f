/*
 * Mutable pair of a URL and a click flag that starts false.
 */
package com.melnenix.appmain.ui.order.bean

class OrderImsg {
    var url: String? = null
    var isClick = false
}
