/*
 * Pairs a nullable shop title with a non-null mutable list of goods that callers can add to in
 * place.
 */
package com.norrorel.modulegroup.bean

data class LotteryTypeShopBean(
    val shop_title: String?,
    val goods_list: MutableList<LotteryTypeGoodsBean>,
)
