package com.norrorel.moduletakeout.shop.entity

/** An image of the platform image library (ShopOperate/searchStorehouseImage). */
class PictureRoomSelectEntity {
    var title: String? = null
    var image_url: String = ""
}
