/*
 * Pairs a nullable type name with a click flag that starts false.
 */
package com.melnenix.appmain.ui.home.bean

class SelectTypeBean (var typeName: String?){
   var isClick:Boolean? = false
}
