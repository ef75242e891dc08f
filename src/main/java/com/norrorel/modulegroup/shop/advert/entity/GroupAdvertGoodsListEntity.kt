package com.norrorel.modulegroup.shop.advert.entity

/** A dish that an advert can show (field names as in the JSON). */
class GroupAdvertGoodsListEntity {
    var id: String = ""
    var cover_image: String? = null
    var goods_title: String? = null
    var sale_price: String? = null
    /** Local: picked in the list. */
    var isCheck: Boolean = false
}
