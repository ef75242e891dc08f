package com.norrorel.modulemain.home.entity

/**
 * 经营品类 (ShopApply/getShopCategory): a category with its sub-categories.
 */
class OperateTypeEntity {
    var id: String? = null
    var category_title: String? = null
    var shop_module: String? = null
    var category: List<OperateTypeEntity>? = null
}
