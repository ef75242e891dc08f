/*
 * Holds one praised-goods record; every field is nullable and mutable, and named in snake_case.
 */
package com.norrorel.modulegroup.shop.entity

data class GoodsPraiseListEntity(
    var create_time: String?,
    var goods_image: String?,
    var goods_title: String?,
    var id: Int?,
    var module_type: Int?,
    var praise_num: Int?,
    var shop_id: Int?,
    var sort: Int?,
    var update_time: String?
)
