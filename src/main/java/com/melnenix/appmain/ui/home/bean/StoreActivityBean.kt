/*
 * Maps store pricing JSON onto Kotlin properties; each @SerializedName ties a snake_case key to a
 * camelCase property.
 */
package com.melnenix.appmain.ui.home.bean

import com.google.gson.annotations.SerializedName

/**
 * A freshly constructed instance has empty lists and strings, and type 1.
 */
data class StoreActivityBean (
    @SerializedName("maymay_province_result") var maymayProvinceResult: List<MaymayProvinceResult> = listOf(),
    @SerializedName("many_price_province_result") var manyPriceProvinceResult: List<ManyPriceProvinceResult> = listOf(),
    @SerializedName("many_price") var manyPrice: String = "",
    @SerializedName("type") var type : Int = 1,
    @SerializedName("shop_id") var shopId: String = "",
    @SerializedName("aloe_gel_price") var aloeGelPrice: String = ""
)
