/*
 * Holds the details of one take-out order as mutable properties, with the delivery address and the
 * ordered lines in nested types. Each property starts as null and is set after the no-argument
 * constructor runs; nothing here validates or converts values.
 */
package com.melnenix.appmain.ui.order.bean

class TakeOutDetailBean() {

    var arrival_time: String? = null
    var cash_coupon_amount: String? = null
    var confirm_time: String? = null
    var delivery_address: AddressBean? = null
    var delivery_now: String? = null
    var delivery_service:String? = null
    /**
     * Amounts are kept as strings, so any sum or comparison must parse them first and handle a
     * null or non-numeric value there.
     */
    var goods_amount: String? = null
    var meal_box_amount: String? = null
    var order_amount: String? = null
    var order_total_amoun: String? = null
    /**
     * Mutable ArrayList, unlike the read-only List in TakeOutOrderBean; null and an empty list are
     * different states.
     */
    var item: ArrayList<ItemBean>? = null
    var order_delivery_amount: String? = null
    var order_id: String? = null
    var order_sn: String? = null
    var order_status: String? = null
    var pay_type: String? = null
    var remark: String? = null
    var rider_avatar: String? = null
    var rider_nickname: String? = null
    var self_pick: String? = null
    var shop_coupon_amount: String? = null
    var shop_id: String? = null
    var shop_img: String? = null
    var shop_name: String? = null
    var status: String? = null
    var tableware_num: String? = null

    /**
     * Has the same fields as TakeOutOrderBean.AddressBean but is a separate type, so values pass
     * between them only by copying each field.
     */
    class AddressBean() {
        var address: String? = null
        var created_at: String? = null
        var delivery_id: String? = null
        var gender: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var mobile: String? = null
        var receiver: String? = null
        var updated_at: String? = null
        var user_id: String? = null
    }

    class ItemBean() {
        var created_at: String? = null
        var goods_amount: String? = null
        var goods_id: String? = null
        var goods_name: String? = null
        var goods_spec: String? = null
        var item_id: String? = null
        var order_id: String? = null
        var quantity: String? = null
        var sku_id: String? = null
        var updated_at: String? = null
    }

}
