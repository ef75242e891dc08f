package com.norrorel.modulegroup.order.entity.bus

/** Bus event: the date filter picked on the orders tab ("yyyy-M-d", null when cleared). */
class BusTime {
    var time: String? = null
}
