/*
 * Shop activity record with name, amount, use condition and timestamps, all held as nullable
 * strings.
 */
package com.melnenix.appmain.ui.home.bean

class HomeAct3Bean {
    var activity_id:String?=null
    var shop_id:String?=null
    var type:String?=null
    var activity_name:String?=null
    var activity_amount:String?=null
    var use_condition:String?=null
    var created_at:String?=null
    var updated_at:String?=null

}
