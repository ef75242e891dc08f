package com.norrorel.moduletakeout.shop.advert.entity

/** A goods that can go into an advert (Advert/advertGoods); isCheck is the list's choice. */
class TakeOutAdvertGoodsListEntity {
    var id: String = ""
    var cover_image: String = ""
    var goods_title: String? = null
    var sale_price: String? = null
    var isCheck: Boolean = false
}
