/*
 * Holds the fully qualified class names that ServiceRepository instantiates by reflection, one
 * constant per service looked up through ComponentProvider.
 */
package com.melnenix.laddiemall.component

object ComponentContract {
    const val COMPONENT_SERVICE_MAIN = ""

    const val COMPONENT_SERVICE_ORDER = "com.melnenix.laddiemall.biz.order.Service"

    const val COMPONENT_SERVICE_USER = "com.melnenix.laddiemall.biz.user.Service"

    const val COMPONENT_SERVICE_SHOPPING_CART = "com.melnenix.laddiemall.biz.shoppingcart.Service"

    const val COMPONENT_SERVICE_SOCIALIZE = "com.melnenix.laddiemall.biz.socialize.Service"

}
