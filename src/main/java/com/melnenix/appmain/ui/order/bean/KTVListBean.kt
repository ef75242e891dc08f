/*
 * Holds only a nullable order id, which stays null until assigned.
 */
package com.melnenix.appmain.ui.order.bean

class KTVListBean {
    var order_id: String? = null
}
