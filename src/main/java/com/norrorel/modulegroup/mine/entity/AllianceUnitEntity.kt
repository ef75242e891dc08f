package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceUnitEntity {
    var unit: ArrayList<String> = arrayListOf()
}
