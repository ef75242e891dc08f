package com.norrorel.moduletakeout.pending.entity

/** A not yet accepted order from TakeoutOrder/newOrder (OrderService accepts it by id). */
class NewOrderEntity {
    var id: String = ""
}
