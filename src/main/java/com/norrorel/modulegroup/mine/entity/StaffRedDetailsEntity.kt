package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class StaffRedDetailsEntity {
    var title: String? = null
    var amount: String? = null
    var bonus_date: String? = null
    var can_revoke: Int = 0
    var staff: ArrayList<String> = arrayListOf()
}
