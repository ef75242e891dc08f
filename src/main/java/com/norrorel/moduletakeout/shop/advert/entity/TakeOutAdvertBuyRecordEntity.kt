package com.norrorel.moduletakeout.shop.advert.entity

/** One bought advert from Advert/advertList (status -1 rejected, 0 unpaid, 1 in review, 2 passed). */
class TakeOutAdvertBuyRecordEntity {
    var id: String = ""
    var status: String = "0"
    var create_time: String? = null
    var update_time: String? = null
    var pay_fee: String? = null
}
