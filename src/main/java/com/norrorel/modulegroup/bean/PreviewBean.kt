package com.norrorel.modulegroup.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @des 预览bean
 */
@Parcelize
data class PreviewBean(
    val goodsTitle:String,
    val bigImage:String,
    val images:List<String>,
    val shopName:String,
    val price:String,
    val rule:List<String>
):Parcelable
