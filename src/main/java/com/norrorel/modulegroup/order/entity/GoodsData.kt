/*
 * Describes a goods item's booking, usage, limit and refund terms, plus its detail categories.
 */
package com.norrorel.modulegroup.order.entity

data class GoodsData(
    var desc: String?,
    var booking: String?,
    var use_scope: String,
    var once_limit: String,
    var sale_price: String?,//鲲劵
    var refund_type: Int,
    var goods_detail: List<GoodsDetails>?
)
