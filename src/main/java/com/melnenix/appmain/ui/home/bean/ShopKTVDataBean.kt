/*
 * Mutable holder for a venue's display data: contact, thumbnail, slider images, hours, region,
 * address, description, and location and venue-type labels, each paired with its id. Every field
 * starts null.
 */
package com.melnenix.appmain.ui.home.bean

class ShopKTVDataBean {

    var _id: String? = null
    var shop_name: String? = null
    var shop_contact: String? = null         //电话
    var shop_thumb_img: String? = null             //缩略图
    /**
     * This is a List here, whereas OpenShopBean keeps its slider images as one string.
     */
    var shop_slider_imgs: List<String>? = null             //轮播图
    var business_time: String? = null             //营业时间
    var province: String? = null             //省
    var city: String? = null
    var district: String? = null
    var shop_address: String? = null                    //地址
    var hotel_location: String? = null                  // 地址
    var shop_desc: String? = null                       //描述
    var hotel_type: String? = null                       //场所类型
    var hotel_location_id: String? = null   //地址 标签
    var hotel_type_id: String? = null       //场所类型 标签
}
