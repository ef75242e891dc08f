package com.norrorel.moduletakeout.shop.entity

/** A dish as ShopOperate/editGoods returns it for editing; Label is a goods tag. */
class EditGoodsEntity {
    var goods_title: String? = null
    var goods_category_id: String? = null
    var goods_category_title: String? = null
    var is_required: String? = null
    var cover_image: String? = null
    var desc: String? = null
    var unit: String? = null
    var need_packing: Int = 0
    var goods_type: Int = 1
    var status: Int = 0
    var tags: List<Label> = ArrayList()
    var sku: List<EditSpecEntity> = ArrayList()

    class Label {
        var id: String? = null
        var tag_title: String? = null
        var is_selected: Int = 0
    }
}
