package com.norrorel.modulegroup.bean

//餐桌管理实体
data class TableManageBean(
    var create_time: String?,
    var eat_number: Int?,
    var id: Int?,
    var name: String?,
    var number: Int?,
    var shop_id: Int?,
    var status: Int?,
    var update_time: String?,
    var check: Boolean = false
)
