/*
 * Carries num, price, title and unit together as mutable nullable strings.
 */
package com.norrorel.modulegroup.bean

data class PackageGoodsBean(
        var num:String?,
        var price:String?,
        var title:String?,
        var unit:String?
)
