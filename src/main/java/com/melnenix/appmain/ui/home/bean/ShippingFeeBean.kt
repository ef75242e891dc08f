/*
 * Serializable holder for one delivery method's fee settings: a base fee with base weight,
 * distance and volume, plus the charges past each base. Fees, amounts and the default marker are
 * all nullable strings.
 */
package com.melnenix.appmain.ui.home.bean

import java.io.Serializable

class ShippingFeeBean : Serializable{
   var shop_id: String? = null             //店铺id
   var delivery_name: String? = null               //配送名称
   var basic_fee: String? = null       //基础费用
   var basic_weight: String? = null        //基础重量
   var beyond_weight_fee: String? = null        //超重计费
   var basic_distance: String? = null                 //基础距离
   var beyond_distance_fee: String? = null                 //超出距离计费
   var basic_volume: String? = null      //基础体积
   var beyond_volume_fee: String? = null       //超出体积计费
   var default: String? = null              //是否为默认配送方式
   var setting_id: String? = null              //配送设置id
   /**
    * This is the only non-string field, and it starts false while the others start null.
    */
   var isClick:Boolean? = false     //是否选择
}
