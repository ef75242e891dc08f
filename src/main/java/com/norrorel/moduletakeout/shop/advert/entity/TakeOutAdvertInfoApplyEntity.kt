package com.norrorel.moduletakeout.shop.advert.entity

import java.io.Serializable

/** An advert application as Advert/advertDetail returns it: the advert and its goods. */
class TakeOutAdvertInfoApplyEntity {
    var advert: AdvertBean = AdvertBean()
    var goods: List<GoodsBean> = ArrayList()

    class AdvertBean {
        var image: String = ""
    }

    class GoodsBean : Serializable {
        var id: String = ""
        var cover_image: String = ""
        var goods_title: String? = null
        var sale_price: String? = null
    }
}
