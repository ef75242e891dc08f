/*
 * Scope entry; isClick starts false but, being Boolean?, may become null.
 */
package com.melnenix.appmain.ui.home.bean

class BusinessScopeBean {
    var _id:String?=null
    var name:String?=null
    var type:String?=null
    var isClick:Boolean?=false
}
