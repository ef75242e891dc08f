package com.norrorel.modulegroup.shop.entity

/** Usage of a voucher or set meal: the counters and the used codes (field names as in the JSON). */
class DiscountDetailsEntity {

    class DiscountInfo {
        var sale_amount: String? = null
        var used_amount: String? = null
        var unused_amount: String? = null
        var surplus_amount: String? = null
    }

    class DiscountList {
        var id: String? = null
        var nick_name: String? = null
        var sale_price: String? = null
        var verify_code: String? = null
        var update_time: String? = null
    }
}
