/*
 * Holds one goods record with its group title, prices kept as strings and mostly nullable fields;
 * being a data class, equals, hashCode, copy and toString use every constructor property.
 */
package com.norrorel.modulegroup.bean

/**
 * All properties are var, so instances can be changed in place; check alone has a default (false),
 * and status is the only one that cannot be null.
 */
data class CategoryGood(

    var groupTitle: String?,

    var category_id: Int?,
    var cover_image: String?,
    var create_time: String?,
    var discount: String?,
    var discount_price: String?,
    var goods_title: String?,
    var goods_type: Int?,
    var id: Int?,
    var is_discount: Int?,
    var is_pack: Int?,
    var is_package: Int?,
    var is_recommend: Int?,
    var is_shelf: Int?,
    var market_price: String?,
    var min_buy_number: Int?,
    var pack_price: String?,
    var shop_id: Int?,
    var sort: Int?,
    var specs: String?,
    var step_number: Int?,
    var tag_id: Int?,
    var tag_name: String?,
    var unit: String?,
    var update_time: String?,
    /**
     *默认是false,是否选中了该商品
     */
    var check: Boolean = false,


    var status: Int
)
