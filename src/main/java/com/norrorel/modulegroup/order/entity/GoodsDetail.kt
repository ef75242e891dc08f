package com.norrorel.modulegroup.order.entity

/** A category of a set meal's dishes in an order (field names as in the JSON). */
class GoodsDetail {
    var category_title: String? = null
    var data: ArrayList<GoodsDetailItem>? = null

    class GoodsDetailItem {
        var title: String? = null
        var num: String? = null
        var count: String? = null
        var unit: String? = null
        var price: String? = null
    }
}
