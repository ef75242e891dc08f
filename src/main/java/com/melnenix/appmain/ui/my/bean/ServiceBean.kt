/*
 * Immutable Serializable pair with Gson-annotated names; equality and hashCode come from both
 * values.
 */
package com.melnenix.appmain.ui.my.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ServiceBean(
    @SerializedName("column")
    val column: String = "",
    @SerializedName("url")
    val url: String = ""
) : Serializable {
}
