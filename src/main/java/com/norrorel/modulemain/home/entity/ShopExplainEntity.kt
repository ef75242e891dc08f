package com.norrorel.modulemain.home.entity

/**
 * 入驻说明 (ShopApply/shopExplain): title, description and the steps of opening a shop.
 */
class ShopExplainEntity {
    var title: String? = null
    var desc: String? = null
    var list: MutableList<OpenList>? = null

    class OpenList {
        var title: String? = null
        var content: String? = null
        var image: String? = null
    }
}
