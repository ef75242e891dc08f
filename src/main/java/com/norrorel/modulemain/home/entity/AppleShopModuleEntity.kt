package com.norrorel.modulemain.home.entity

/**
 * 申请店铺
 */
data class AppleShopModuleEntity(var mobile: String?, var is_need_info: Int?)
