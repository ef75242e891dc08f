package com.norrorel.modulegroup.bean

/**
 * @des OcrResult
 */
data class OcrResultBean(
        var name: String?,
        var price: String?,
        var unit: String?

)
