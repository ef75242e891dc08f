/*
 * Holds one shop's profile as nullable fields: name, contact, images, description, hours, location
 * parts, tags and average consumption.
 */
package com.melnenix.appmain.ui.home.bean

import java.util.ArrayList

class HomeShopDataBean {
    var _id: String? = null
    var shop_name: String? = null
    var shop_contact: String? = null
    var shop_thumb_img: String? = null
    /**
     * Slider images use a mutable ArrayList, while tag_list is a read-only List type; both start
     * null.
     */
    var shop_slider_imgs: ArrayList<String>? = null
    var shop_desc: String? = null
    var sub_title: String? = null
    var business_time: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var shop_address: String? = null
    var tag_list: List<String>? = null
    var avg_consumption: String? =null
}
