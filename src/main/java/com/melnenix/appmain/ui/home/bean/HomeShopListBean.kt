/*
 * Holds the string fields of one shop entry, all nullable; unlike the goods bean, this class is
 * not Serializable.
 */
package com.melnenix.appmain.ui.home.bean

class HomeShopListBean {

    var shop_id: String? = null
    var shop_name: String? = null
    var shop_img: String? = null
    var type: String? = null
    var shop_address: String? = null
    var cate_name: String? = null
    var cate_id: String? = null

}
