/*
 * Describes one lottery type as an immutable data class in which every property, including the
 * period list, is nullable.
 */
package com.norrorel.modulegroup.bean

data class LotteryTypeBean(
    val icon: String?,
    val key: String?,
    val period: List<String>?,
    val subtitle: String?,
    val switch: String?,
    val title: String?
)
