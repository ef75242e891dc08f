package com.norrorel.moduletakeout.shop.entity

/** A goods of one category for sorting (ShopOperate/getCategoryGoods); isSelect is its tick. */
class GoodsRankEntity {
    var id: String = ""
    var goods_title: String? = null
    var cover_image: String = ""
    var status: Int = 0
    var stock_amount: String? = null
    var month_sale_amount: String? = null
    var sale_price: String? = null
    var isSelect: Boolean = false
}
