package com.norrorel.modulegroup.mine.model

/** Bus event: the spec template and its price rows (JSON) chosen for a wholesale goods. */
class EventBusGoodsSpecModel {
    var id: Int = 0
    var name: String? = null
    var spec: String = ""
}
