package com.norrorel.modulegroup.vip_manager.entity

/** The VIP overview of the shop (field names as in the JSON). */
class VipInfoEntity {
    var shop_name: String? = null
    var shop_cover: String? = null
    var vip_num: String? = null
    var today_vip_num: String? = null
    var today_consume_num: String? = null
}
