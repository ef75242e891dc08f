/*
 * Pairs a nullable business-scope name with a click flag that starts false.
 */
package com.melnenix.appmain.ui.home.bean

class ShopScopeBean (var scopeName: String?){
    var isClick:Boolean? = false
}
