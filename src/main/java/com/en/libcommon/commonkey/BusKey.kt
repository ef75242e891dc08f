/*
 * Holds string constants used as event-bus keys for order events; the group, takeout and shop sets
 * each pair a new-order key with keys for count updates.
 */
package com.en.libcommon.commonkey

/**
 * 本模块用作事件总线传递数据的key
 */
object BusKey {

    const val group_new_order = "group_new_order"//有新订单
    const val group_order_refresh_num = "group_order_refresh_num"//订单数量更新

   /**
    * Unlike the group and shop sets, takeout has this extra key.
    */
   const val takeout_manage_order = "takeout_manage_order"//有新订单处理

    const val takeout_new_order = "takeout_new_order"//有新外卖单

    const val takeout_order_refresh_manage_num = "takeout_order_refresh_manage_num"//外卖单数量更新 待管理

    const val takeout_order_refresh_pending_num = "takeout_order_refresh_pending_num"//外卖单数量更新 待接单

    const val shop_new_order = "shop_new_order"//商家新订单

    const val shop_order_refresh_manage_num = "shop_order_refresh_manage_num"//商家订单数量更新 待管理

    const val shop_order_refresh_pending_num = "shop_order_refresh_pending_num"//商家订单数量更新 待接单

}
