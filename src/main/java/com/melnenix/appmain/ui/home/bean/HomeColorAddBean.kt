/*
 * Holds nullable string identifiers and a spec name for one record.
 */
package com.melnenix.appmain.ui.home.bean

class HomeColorAddBean {
    var id: String? = null
    var shop_id: String? = null
    var goods_id: String? = null
    var spec_name: String? = null
}
