/*
 * Holds one take-out order in summary form: the shop, totals, status, an optional delivery address
 * and its item lines, all as nullable properties set after construction.
 */
package com.melnenix.appmain.ui.order.bean

class TakeOutOrderBean() {
    var delivery_address: AddressBean? = null
    var delivery_service:String? = null
    /**
     * Read-only List, so callers can't add items through it and assign a whole new list instead;
     * null when unset.
     */
    var item: List<ItemBean>? = null
    var order_amount: String? = null
    var order_id: String? = null
    var order_sn: String? = null
    var order_status: String? = null
    var quantity: String? = null
    var shop_id: String? = null
    var shop_name: String? = null
    var shop_thumb_img: String? = null
    var status: String? = null
    var title: String? = null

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

    /**
     * Matches TakeOutDetailBean.AddressBean field for field yet is a distinct class; the nested
     * ItemBean above mirrors TakeOutDetailBean.ItemBean the same way.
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

}
