package com.norrorel.modulegroup.mine.entity

/** Server data of the fee rate screen (field names as in the JSON). */
class RateInquiryEntity {
    var id: String? = null
    var shop_title: String? = null
    var group_buy_rate: String? = null
}
