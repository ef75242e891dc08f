package com.norrorel.modulegroup.bean

/**
 * @des 规格bean
 */
data class SpecsListBean(
        var children: List<Children>,
        var id: Int?,
        var pid: Int?,
        var specs_name: String?,
        var specs_price: String?,
        var deleteVisibility:Boolean = false
)
