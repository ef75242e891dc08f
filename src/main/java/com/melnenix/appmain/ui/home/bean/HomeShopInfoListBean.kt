/*
 * Holds one record that mixes goods fields and room fields as mutable nullable properties, each
 * null until set, so any field may be missing. The class and its nested tag class implement
 * Serializable, and every field type here is a String, an ArrayList or that nested class. A whole
 * instance, lists included, can therefore go through Java serialization.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable
import java.util.ArrayList

class HomeShopInfoListBean : Serializable {

    /**
     * 商品数据
     */
    var _id: String? = null
    var goods_id: String? = null
    var goods_price: String? = null
    var goods_name: String? = null
    var goods_thumb_img: String? = null
    var goods_introduce: String? = null
    var goods_description_img: String? = null
    var shop_id: String? = null
    var group_id: String? = null
    var price: String? = null
    var is_booking: String? = null
    var cancel_rule: ArrayList<String>? = null
    /**
     * 房间数据
     */
    var room_title: String? = null
    var hotel_id: String? = null
    var is_del: String? = null
    var room_slider_imgs: ArrayList<String>? = null
    var solds: String? = null
    var img_url: ArrayList<String>? = null
    var room_tag: ArrayList<RoomTagBean>? = null
    var usage_rule: ArrayList<String>? = null
    var shelves: String? = null
    var updated_at: String? = null
    var room_stock: String? = null
    var room_price: String? = null
    var page_view: String? = null
    var title: String? = null
    var room_thumb_img: String? = null
    var is_hour_room: String? = null

    /**
     * Must stay Serializable, because the outer bean keeps a list of these and serializing the
     * outer bean fails if any element's class is not serializable.
     */
    class RoomTagBean : Serializable {
        var tag_name: String? = null
        var tag_value: String? = null
    }

}
