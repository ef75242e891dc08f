package com.norrorel.modulemain.home.entity.evenbus

/**
 * 开店成功
 */
class EventShopType(var shopType: Int)
