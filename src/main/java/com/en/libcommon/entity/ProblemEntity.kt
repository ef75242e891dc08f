/*
 * An immutable holder for one problem entry; the data class supplies equals and copy.
 */
package com.en.libcommon.entity

data class ProblemEntity(
    val content: String,
    val id: Int,
    val is_del: Int,
    val position_type: Int,
    val title: String,
    val update_time: String
)
