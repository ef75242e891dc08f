/*
 * Declares order entry points: a home fragment, order lists optionally filtered by status, and
 * order details.
 */
package com.melnenix.laddiemall.component.services

import androidx.fragment.app.Fragment

interface OrderService : IService {
    fun getHomeFragment(): Fragment

    fun launchOrderList(orderType: String)

    fun launchOrderList(orderType: String, orderStatus: String)

    fun launchOrderDetail(orderId: String, orderType: String)
}
