/*
 * Holds the ids, names, sort, image and show values for one type entry, mostly as nullable
 * Strings.
 */
package com.melnenix.appmain.ui.home.bean

class TypeSettingBean {
  var _id: String? = null
  var type: String? = null
  var shop_id: String? = null
  var is_show: String? = null
  var cate_id: String? = null
  var parent_id: String? = null
  var name: String? = null
  var sort: String? = null
  var cate_name: String? = null
  var img: String? = null
  var start: String? = null
  var goods_cate_name:String? = null
  /**
   * This is the only field that is not a String, and it starts as false.
   */
  var isClick:Boolean = false
}
