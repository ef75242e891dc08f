package com.norrorel.modulegroup.bean

/**
 * @des 临时Bean
 */
data class OcrTempBean(
        var id: Int,
        var name: String?,
        var value: String?
)
