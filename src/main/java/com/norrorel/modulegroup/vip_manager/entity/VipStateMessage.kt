package com.norrorel.modulegroup.vip_manager.entity

/** Bus event: the VIP setting was switched (state 1 on, 0 off) or the alliance membership changed. */
class VipStateMessage {
    var state: Int = 0
}
