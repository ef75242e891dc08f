/*
 * Holds one group entry's ids, people count, exemption and discount amount, with every field a
 * nullable String defaulting to null.
 */
package com.melnenix.appmain.ui.home.bean

public class TakeOutSpellListBean {
    var group_id: String? = null
    var shop_id: String? = null
    var people: String? = null
    var exemption: String? = null
    var discount_amount:String? = null
    var goods_id:String? = null
    var group_name:String? = null
}
