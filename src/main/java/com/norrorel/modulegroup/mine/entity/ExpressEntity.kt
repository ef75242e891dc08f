package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class ExpressEntity {
    var id: String = ""
    var logistics_com: String = ""
    var logistics_name: String = ""
}
