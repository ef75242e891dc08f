/*
 * Same shape as ManyPriceProvinceResult: Gson maps province_name and select here, both defaulting
 * to empty strings.
 */
package com.melnenix.appmain.ui.home.bean

import com.google.gson.annotations.SerializedName

data class MaymayProvinceResult(
    @SerializedName("province_name") var provinceName: String = "",
    @SerializedName("select") var select: String = ""
)
