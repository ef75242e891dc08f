package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class SalaryOrderEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var id: Int = 0
        var title: String? = null
        var num: String? = null
        var fee_text: String? = null
        var status_text: String? = null
        var create_time: String? = null
    }
}
