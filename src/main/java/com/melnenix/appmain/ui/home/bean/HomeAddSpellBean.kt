/*
 * Goods category record linking a shop to a scope category; all fields, is_del included, are
 * nullable strings.
 */
package com.melnenix.appmain.ui.home.bean

class HomeAddSpellBean {
    var  cate_id:String?=null
    var  goods_cate_name:String?=null
    var  scope_cate_id:String?=null
    var  shop_id:String?=null
    var  is_del:String? =null
    var  created_at:String?=null
    var  updated_at:String?=null

}
