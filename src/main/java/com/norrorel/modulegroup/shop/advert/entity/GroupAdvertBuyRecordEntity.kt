package com.norrorel.modulegroup.shop.advert.entity

/** An advert order in the purchase record (field names as in the JSON). */
class GroupAdvertBuyRecordEntity {
    var id: String = ""
    var status: String = "0"
    var create_time: String? = null
    var update_time: String? = null
    var pay_fee: String? = null
}
