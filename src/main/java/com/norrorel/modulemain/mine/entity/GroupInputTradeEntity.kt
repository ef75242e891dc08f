package com.norrorel.modulemain.mine.entity

/**
 * 团购入账详情 (GroupOperate/abouchementOrderDetail): amounts, fees and the order with its
 * package contents.
 */
class GroupInputTradeEntity {
    var bill_amount: String? = null
    var platform_free: String? = null
    var service_free: String? = null
    var service_free_desc: String? = null
    var settlement_free: String? = null
    var settlement_free_desc: String? = null
    var order_type_text: String? = null
    var verify_code: String? = null
    var order_goods_status: String? = null
    var order: OrderBean = OrderBean()
    var package_detail: MutableList<PackageDetailBean>? = null

    class OrderBean {
        var order_type: Int = 0
        var order_bn: String? = null
        var total_fee: String? = null
        var create_time: String? = null
        var end_time_text: String? = null
    }

    class PackageDetailBean {
        var category_title: String? = null
        var data: MutableList<DataBean>? = null

        class DataBean {
            var title: String? = null
            var price: String? = null
            var num: String? = null
        }
    }
}
