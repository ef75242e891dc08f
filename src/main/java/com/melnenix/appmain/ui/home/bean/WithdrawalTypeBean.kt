/*
 * Describes one withdrawal method; because every parameter has a default, a no-argument
 * constructor exists and absent JSON keys keep those defaults.
 */
package com.melnenix.appmain.ui.home.bean

import com.google.gson.annotations.SerializedName

public data class WithdrawalTypeBean(
    @SerializedName("method_id")
    val methodId: Int = 0,
    @SerializedName("method_name")
    val methodName: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("status")
    val status: String = ""
) {

}
