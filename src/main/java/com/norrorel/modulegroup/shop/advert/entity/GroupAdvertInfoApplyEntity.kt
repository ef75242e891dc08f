package com.norrorel.modulegroup.shop.advert.entity

import java.io.Serializable

/** An advert's details for the application form (field names as in the JSON). */
class GroupAdvertInfoApplyEntity {
    var advert: GroupAdvertOrderDetailsEntity.AdvertBean = GroupAdvertOrderDetailsEntity.AdvertBean()
    var goods: ArrayList<GoodsBean> = arrayListOf()

    class GoodsBean : Serializable {
        var id: String = ""
        var cover_image: String? = null
        var goods_title: String? = null
        var sale_price: String? = null
    }
}
