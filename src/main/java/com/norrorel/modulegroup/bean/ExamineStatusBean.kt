/*
 * Read-only data class whose every field is nullable, including the list of status strings.
 */
package com.norrorel.modulegroup.bean

data class ExamineStatusBean(
    val examine_status: List<String>?,
    val goods_num: Int?,
    val goods_title: String?
)
