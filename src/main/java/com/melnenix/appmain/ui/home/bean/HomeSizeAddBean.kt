/*
 * Holds three nullable string fields, each null until something assigns it.
 */
package com.melnenix.appmain.ui.home.bean

class HomeSizeAddBean {

    var spec_id: String? = null
    var item_name: String? = null
    var item_id: String? = null
}
