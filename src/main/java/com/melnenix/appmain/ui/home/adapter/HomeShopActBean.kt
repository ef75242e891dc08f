/*
 * Holds one shop-centre entry: a display name and a drawable resource id, both nullable.
 */
package com.melnenix.appmain.ui.home.adapter

//商家中心数据类

class HomeShopActBean(shopActName: String?, shopImgs: Int?) {
    var shopActName: String? = null
    var shopImgs: Int? = 0

    init {
        this.shopActName = shopActName
        this.shopImgs = shopImgs
    }
}
