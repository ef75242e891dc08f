package com.melnenix.appmain.ui.my.bean

/**
 *绑定，支付宝
 */
class BoundAlipayBean
