/*
 * Holds a user id, head image, nickname and tag names, each null until set.
 */
package com.melnenix.appmain.ui.order.bean

import java.util.ArrayList

class RiderInfoBean {
    var user_id: String? = null
    var headimg: String? = null
    var nick_name: String? = null
    var tag_name: ArrayList<String>? = null
}
