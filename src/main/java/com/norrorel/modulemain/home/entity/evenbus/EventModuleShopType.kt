package com.norrorel.modulemain.home.entity.evenbus

/**
 * 切换模块
 */
class EventModuleShopType(var moduleType: Int)
