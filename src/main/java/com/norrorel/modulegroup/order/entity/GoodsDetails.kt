package com.norrorel.modulegroup.order.entity

/**
 * 一卡通商品关联区域实体
 */
data class GoodsDetails(
    var category_title: String?,
    var data: List<Data>?
)
