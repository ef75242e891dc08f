package com.norrorel.modulemain.home.entity

/**
 * 店招设置 (ShopPersonal/shopBgSetting): background image and its review state
 * (1 approved, 2 under review, other: refused with remark).
 */
class BackdropSetEntity {
    var image_url: String? = null
    var status: Int = 0
    var remark: String? = null
}
