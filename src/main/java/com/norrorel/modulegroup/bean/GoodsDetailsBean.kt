/*
 * Holds the details of one goods item as mutable, nullable properties, with prices and discounts
 * kept as strings and the is_ flags as integers.
 */
package com.norrorel.modulegroup.bean

/**
 * No parameter has a default, so every constructor call must pass all 27 values, null included.
 * Equality and hashCode compare all of them, and copy can change any one.
 */
data class GoodsDetailsBean(
    var category_id: Int?,
    var category_name: String?,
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
    var specs_name: String?,
    var step_number: Int?,
    var tag_id: Int?,
    var tag_name: String?,
    var unit: String?,
    var unit_title: String?,
    var update_time: String?
)
