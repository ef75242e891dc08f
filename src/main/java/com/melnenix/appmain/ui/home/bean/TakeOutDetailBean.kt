/*
 * Holds the detail of one takeout goods item as nested mutable beans: top-level goods fields, a
 * group_data list, a delivery_setting_id object, and a spec_id object that nests two spec title
 * lists and a list of per-variant rows. Gson maps JSON keys onto these snake_case property names,
 * so renaming a property changes the key it reads unless a @SerializedName is added. Every scalar
 * is a nullable String defaulting to null, except is_del and length, which are Int defaulting to
 * 0.
 */
package com.melnenix.appmain.ui.home.bean

import com.google.gson.annotations.SerializedName

 class TakeOutDetailBean {
     var goods_name: String? = null
     var shelves: String? = null
     var cate_id: String? = null
     var cate_name: String? = null
     /**
      * Prices are kept as Strings, so any arithmetic on them needs parsing and must handle null or
      * non-numeric text.
      */
     var goods_market_price: String? = null
     var goods_price: String? = null
     var goods_introduce: String? = null
     var goods_thumb_img: String? = null
     var goods_description_img: String? = null
     var goods_cate_id: String? = null
     var goods_cate_name: String? = null
     var group_data: List<GroupDataBean>? = null
     var delivery_setting_id: DeliverySettingIdBean? = null
     var spec_id: SpecIdBean? = null
     var is_shelves: String? = null
     var solds: String? = null


     class GroupDataBean {
         var shop_id: String? = null
         var people: String? = null
         var exemption: String? = null
         var discount_amount: String? = null
     }

     class DeliverySettingIdBean {
         var setting_id: String? = null
         var delivery_name: String? = null
         var shop_id: String? = null
         var basic_fee: String? = null
         var basic_weight: String? = null
         var basic_volume: String? = null
         var beyond_weight_fee: String? = null
         var beyond_volume_fee: String? = null

         /**
          * The JSON key default is read into defaultX; without this annotation Gson would look for
          * a key named defaultX instead.
          */
         @SerializedName("default")
         var defaultX: String? = null
         /**
          * Declared as Int rather than String, so an absent key leaves it at 0 instead of null.
          */
         var is_del = 0
         var created_at: String? = null
         var updated_at: String? = null
         var basic_distance:String? = null
         var beyond_distance_fee:String? = null
     }

     class SpecIdBean {
         var spec_name1: SpecName1Bean? = null
         var spec_name2: SpecName2Bean? = null
         var length = 0
         var datas: List<DatasBean>? = null


         class SpecName1Bean {
             var spec_id: String? = null
             var title: String? = null
             var items: List<ItemsBean>? = null


             class ItemsBean {
                 var id: String? = null
                 var name: String? = null
             }
         }

         class SpecName2Bean {
             var spec_id: String? = null
             var title: String? = null
             var items: List<ItemsBeanX>? = null


             class ItemsBeanX {
                 var id: String? = null
                 var name: String? = null
             }
         }

         /**
          * Each row is one variant, holding its own price, stock, volume and weight as strings
          * next to its spec_name1 and spec_name2 values.
          */
         class DatasBean {
             var sku_id: String? = null
             var spec_name1: String? = null
             var spec_name2: String? = null
             var price: String? = null
             var stock: String? = null
             var volume: String? = null
             var weight: String? = null

         }
     }
 }
