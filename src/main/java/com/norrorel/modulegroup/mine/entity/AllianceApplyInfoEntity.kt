package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceApplyInfoEntity {
    var reg_name: String = ""
    var reg_mobile: String = ""
    var province: String = ""
    var city: String = ""
    var area: String = ""
    var address: String = ""
    var inviter1_code: String = ""
    var join_fee: String = ""
}
