/*
 * Holds one hotel order's details as mutable properties, nearly all nullable strings. Nested lists
 * and objects carry the order's items, group-buy data, room tags and shop info. The outer class
 * and all four nested classes implement Serializable, so the whole object graph can be written
 * with Java serialization. If a nested type dropped that interface, serializing an instance that
 * holds one would fail with NotSerializableException.
 */
package com.melnenix.appmain.ui.order.bean

import java.io.Serializable
import java.util.ArrayList

class HotelOrderDetailBean : Serializable {

    var group_buy_id: String? = null

    var status: String? = null

    var user_id: String? = null

    var created_at: String? = null

    var updated_at: String? = null

    var deleted_at: String? = null

    var order_id: String? = null

    var order_sn: String? = null

    var order_status: String? = null

    var usage_rule: String? = null

    var cancel_rule: String? = null

    var booking_introduce: String? = null

    var room_title: String? = null

    var room_stock: String? = null

    var room_quantity: String? = null

    /**
     * Amounts and counts are kept as strings, so any arithmetic needs parsing, and the caller must
     * handle null or non-numeric values.
     */
    var order_amount: String? = null

    var coupon_amount: String? = null

    var room_price: String? = null

    var total_amount: String? = null

    var room_thumb_img: String? = null

    var room_amount: String? = null

    var quantity: String? = null

    var mobile: String? = null

    /**
     * Null when no items were set, which is distinct from an empty list.
     */
    var item: ArrayList<ItemBean>? = null

    var is_comment: String? = null

    /**
     * The only non-null scalar here, defaulting to 0 when unset. It is an Int, while
     * ItemBean.item_id is a String.
     */
    var item_id: Int = 0

    var is_del: String? = null

    var user_coupon_id: String? = null

    var hotel_id: String? = null

    var shop_id: String? = null

    var group_buy:GroupBuyBean? = null

    var room_tag:List<RoomTagBean>? = null

    var shop : ShopInfoBean?=null

    var room_slider_imgs:List<String>?=null
    class ShopInfoBean : Serializable {
        var _id: String? = null
        var province: String? = null
        var city: String? = null
        var shop_contact: String? = null
        var shop_address: String? = null
        var shop_name: String? = null
        var district: String? = null
    }
    class RoomTagBean: Serializable {
        var tag_name: String? = null
        var tag_varue:String? = null
    }
    class GroupBuyBean : Serializable {

        var _id: String? = null

        var title: String? = null

        var group_imgs: ArrayList<String>? = null
    }

    /**
     * Each entry is one item of the order, with its own status and timestamps apart from the
     * order's.
     */
    class ItemBean : Serializable {

        var status: String? = null

        var created_at: String? = null

        var updated_at: String? = null

        var deleted_at: String? = null

        var item_id: String? = null

        var order_id: String? = null

        var item_sn: String? = null

        var use_pwd: String? = null
    }
}
