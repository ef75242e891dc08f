package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class StoreStaffEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var id: Int = 0
        var custom_uid: Int = 0
        var nick_name: String = ""
        /** From the server the phone number; the salary and bonus forms keep the amount typed for this person here. */
        var mobile: String = ""
        var avatar: String? = null
        /** Local: ticked in a picker. */
        var icCheck: Boolean = false
    }
}
