package com.norrorel.modulegroup.bean

/**
 * @des 规格顶部bean
 */
data class SpecsTopListBean (
        var id:Int?,
        var pid:Int?,
        var specs_name:String?
)
