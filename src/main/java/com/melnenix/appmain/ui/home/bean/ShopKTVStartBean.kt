/*
 * Mutable holder for one tag entry: name, icon, enabled state, sort key and timestamps. All are
 * nullable strings, so sort compares as text unless it is parsed.
 */
package com.melnenix.appmain.ui.home.bean

class ShopKTVStartBean {

    var _id: String? = null
    var cate_name: String? = null             //标签名称
    var cate_img: String? = null             //标签图标
    var start: String? = null                //启用状态
    var name: String? = null                 //名称
    var sort: String? = null                   //排序
    var updated_at: String? = null
    var created_at: String? = null
}
