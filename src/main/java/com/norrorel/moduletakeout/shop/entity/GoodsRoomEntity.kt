package com.norrorel.moduletakeout.shop.entity

/** A category of the platform goods or image library, with its sub-categories in childen. */
class GoodsRoomEntity {
    var id: String = ""
    var title: String? = null
    var childen: List<GoodsRoomEntity>? = null
}
