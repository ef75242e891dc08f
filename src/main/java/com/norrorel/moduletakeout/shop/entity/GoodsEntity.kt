package com.norrorel.moduletakeout.shop.entity

/** A goods category of ShopOperate/goodsManage with its goods; select marks the chosen row. */
class GoodsEntity {
    var goods_category_id: String = ""
    var header: String = ""
    var is_required: String = "0"
    var category_goods: List<Category_goods> = ArrayList()
    var select: Boolean = false

    class Category_goods {
        var id: String = ""
        var title: String? = null
        var cover_image: String = ""
        var stock_amount: Int = 0
        var month_sale_amount: String? = null
        var sale_price: String? = null
        var goods_tags: String? = null
        var status: Int = 0
    }
}
