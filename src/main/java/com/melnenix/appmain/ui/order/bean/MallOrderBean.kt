/*
 * Holds a mall order as parsed from JSON: order-level fields, a list of goods that each carry an
 * optional spec, and a list of item rows. Only SpecBean uses SerializedName to map snake_case keys
 * to camelCase, while the other classes need property names that match the JSON keys exactly.
 */
package com.melnenix.appmain.ui.order.bean

import com.google.gson.annotations.SerializedName

class  MallOrderBean {
    var order_id: String? = null
    var order_sn: String? = null
    var order_shop_id: String? = null
    var status: String? = null
    var shop_id: String? = null
    var shop_name: String? = null
    /**
     * Typed Any? so it takes whatever JSON type arrives, and readers must check its runtime type
     * before use.
     */
    var serial_number: Any? = null
    var shop_amount: String? = null
    var shipping_amount: String? = null
    var shop_thumb_img: String? = null
    var order_amount: String? = null
    var order_status: String? = null
    var quantity: String? = null
    /**
     * Non-null Int, so it stays 0 when the key is absent.
     */
    var goods_num = 0
    var order_goods: List<OrderGoodsBean>? = null
    var item: List<ItemOrderBean>? = null

    class OrderGoodsBean {
        var goods_id: String? = null
        var goods_name: String? = null
        var goods_thumb_img: List<String>? = null
        var price: String? = null
        var quantity: String? = null

        /**
         * Holds a whole SpecBean object, not an id string, and is null when absent.
         */
        var spec_id: SpecBean? = null


    }

    /**
     * Every parameter has a default, so a no-arg constructor exists, and keys missing from the
     * JSON keep "" or 0 instead of null.
     */
    data class SpecBean(
            @SerializedName(value = "sku_id")
            val skuId: String = "",
            @SerializedName(value = "goods_id")
            val goodsId: String = "",
            @SerializedName(value = "item_id")
            val itemId: String = "",
            @SerializedName(value = "item_name")
            val itemName: String = "",
            @SerializedName(value = "price")
            val price: String = "",
            @SerializedName(value = "stock")
            val stock: String = "",
            @SerializedName(value = "weight")
            val weight: String = "",
            @SerializedName(value = "volume")
            val volume: String = "",
            @SerializedName(value = "is_del")
            val isDel: Int = 0
    )

    class ItemOrderBean {
        var order_id: String? = null
        var item_id: String? = null
        var goods_name: String? = null
        var goods_spec: String? = null
        var quantity: String? = null
        var goods_amount: String? = null
        var created_at: String? = null
        var updated_at: String? = null
    }
}
