/*
 * Mutable text with a click flag that starts false.
 */
package com.melnenix.appmain.ui.order.bean

class RiderTextbean {
    var text:String?=null
    var isClick = false
}
