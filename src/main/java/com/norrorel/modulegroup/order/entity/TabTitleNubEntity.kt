package com.norrorel.modulegroup.order.entity

/** Order count of one order tab (field names as in the JSON). */
class TabTitleNubEntity {
    var type: Int = 0
    var num: Int = 0
}
