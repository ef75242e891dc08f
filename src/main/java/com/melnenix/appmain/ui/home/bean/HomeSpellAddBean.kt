/*
 * Holds nullable string fields; people and discount_amount are kept as text, so arithmetic on them
 * needs parsing and a null check first.
 */
package com.melnenix.appmain.ui.home.bean

class HomeSpellAddBean {
    var created_at: String? = null
    var updated_at: String? = null
    var type: String? = null
    var shop_id: String? = null
    var group_id: String? = null
    var group_name: String? = null
    var people: String? = null
    var exemption: String? = null
    var discount_amount: String? = null
}
