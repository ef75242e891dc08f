package com.norrorel.moduletakeout.shop.advert.entity

/** One goods of an advert as sent in the form field "goods" (JSON): goods id and its image. */
class TakeOutGoodsJsonEntity {
    var goods_id: String? = null
    var image: String? = null
}
