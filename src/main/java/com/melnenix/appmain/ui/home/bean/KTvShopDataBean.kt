/*
 * Holds a KTV shop's listing as mutable properties that start as null; location is split into
 * province, city and district, and images into a slider list plus one thumbnail.
 */
package com.melnenix.appmain.ui.home.bean

class KTvShopDataBean {
    var _id: String? = null
    var avg_consumption: String? = null
    var business_time: String? = null

    var city: String? = null
    var district: String? = null
    var province: String? = null

    var shop_address: String? = null
    var shop_contact: String? = null
    var shop_desc: String?=null
    var shop_name: String?=null
    var shop_slider_imgs: List<String>?=null
    var shop_thumb_img: String?=null
    var sub_title: String?=null
    var tag_list: List<String>?=null
}
