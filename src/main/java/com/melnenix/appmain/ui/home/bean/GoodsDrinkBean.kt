/*
 * Image record for a goods type; every field is a non-null String.
 */
package com.melnenix.appmain.ui.home.bean

data class GoodsDrinkBean(
    var img_id:String,
    var  type_id:String ,
    var img_url:String ,
    var is_show:String
)
