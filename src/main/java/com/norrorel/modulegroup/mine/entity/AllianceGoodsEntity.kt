package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceGoodsEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var id: Int = 0
        var goods_name: String? = null
        var cover_img: String? = null
        var cost_price: String? = null
        var retail_price: String? = null
        var marketable: Int = 0
        var marketable_text: String? = null
        /** Local: the list is in edit mode ("1") and this row is ticked ("1"). */
        var isEdit: String? = null
        var isCheck: String? = null
    }
}
