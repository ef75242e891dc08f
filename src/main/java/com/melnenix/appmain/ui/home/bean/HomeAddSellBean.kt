/*
 * Serializable group-buy entry; the constructor sets every field except group_id.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable

class HomeAddSellBean(shop_id:String?,people:String?,discount_amount:String?,exemption:String?):Serializable {
    var shop_id:String?=null
    var group_id:String?=null
    var people:String?=null
    var discount_amount:String?=null
    /**
     * The "0" default is always replaced in init, even by null.
     */
    var exemption:String?="0"
    init {
        this.shop_id=shop_id
        this.people=people
        this.discount_amount=discount_amount
        this.exemption=exemption
    }
}
