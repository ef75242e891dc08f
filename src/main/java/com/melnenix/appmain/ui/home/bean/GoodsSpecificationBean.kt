/*
 * Group-buy settings for a shop's goods; every field is a nullable string, counts and amounts
 * included.
 */
package com.melnenix.appmain.ui.home.bean

class GoodsSpecificationBean{
    var shop_id:String?=null                /*店铺ID*/
    var group_id:String?=null                   /*团购ID*/
    var group_name:String?=null
    var goods_id:String?=null                   /*商品ID*/
    var people:String?=null                     /*团购人数*/
    var discount_amount:String?=null            /*优惠金额*/
    var exemption:String?=null
}
