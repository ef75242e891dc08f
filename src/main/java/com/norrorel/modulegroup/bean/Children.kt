/*
 * Mutable data class holding one spec entry; only the check flag is non-null, and it takes part in
 * equality.
 */
package com.norrorel.modulegroup.bean

data class Children (
    var id:Int?,
    var pid:Int?,
    var specs_name:String?,
    var specs_price:String?,
    var check:Boolean
)
