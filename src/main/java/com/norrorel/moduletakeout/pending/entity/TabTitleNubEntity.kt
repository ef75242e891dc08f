package com.norrorel.moduletakeout.pending.entity

/** An order count per type from TakeoutOrder/orderNum (type as in ApiServicer.orderNum). */
class TabTitleNubEntity {
    var type: Int = 0
    var num: Int = 0
}
