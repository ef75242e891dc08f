package com.norrorel.modulegroup.shop.advert.entity

/** A dish and the picture to show for it, sent as JSON with an advert. */
class GroupGoodsJsonEntity {
    var goods_id: String? = null
    var image: String? = null
}
