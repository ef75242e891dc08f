package com.norrorel.modulemain.home.entity

/**
 * 到店付对账 (ShopOperate/reconciliation, shop_type 4): totals and a page of bills.
 */
class StoreQRCodeHomeEntity {
    var history_amount: String? = null
    var today: String? = null
    var today_bill: String? = null
    var bill_list: MutableList<BillList>? = null

    class BillList {
        var income_id: String? = null
        var payment: String? = null
        var create_time: String? = null
    }
}
