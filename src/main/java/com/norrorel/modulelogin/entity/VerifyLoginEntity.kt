package com.norrorel.modulelogin.entity

/**
 * Reply of ShopGuide/checkShop: an id means the user is a merchant; apply_module is its shop type.
 */
class VerifyLoginEntity {
    var id: String? = null
    var apply_module: Int = 0
}
