/*
 * Holds one row of a hotel order list as mutable nullable properties, with shop data in two nested
 * types of identical shape. Unlike the detail type, none of these classes implement Serializable.
 */
package com.melnenix.appmain.ui.order.bean

import java.util.ArrayList

class HotelOrderListBean {

    var group_buy_id: String? = null

    var title: String? = null

    var status: String? = null

    var user_id: String? = null

    var created_at: String? = null

    var updated_at: String? = null

    var deleted_at: String? = null

    var order_id: String? = null

    var order_sn: String? = null

    var order_status: String? = null

    var total_amount: String? = null

    var order_amount: String? = null

    var quantity: String? = null

    var coupon_amount: String? = null

    var mobile: String? = null

    /**
     * A list rather than a single string, so callers must handle both null and empty.
     */
    var img_url: ArrayList<String>? = null

    var is_comment: String? = null

    var user_coupon_id: String? = null

    var shop_id: String? = null

    var shop_name: ShopNameBean? = null

    var shop_info: ShopInfo? = null


    class ShopNameBean {
        var _id: String? = null

        var shop_name: String? = null

        var shop_thumb_img: String? = null
    }
    /**
     * Has the same three fields as ShopNameBean, but the two are separate types with no conversion
     * between them.
     */
    class ShopInfo {
        var _id: String? = null

        var shop_name: String? = null

        var shop_thumb_img: String? = null
    }
}
