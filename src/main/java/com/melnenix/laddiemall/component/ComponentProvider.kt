/*
 * Exposes each service interface as a nullable property that asks the shared ServiceRepository for
 * the class named in ComponentContract every time it is read. Nothing is stored here. Caching
 * lives in the repository, so reads after the first return the same object. A null result means
 * the repository produced no instance for that name, and callers must handle it.
 */
package com.melnenix.laddiemall.component

import com.melnenix.laddiemall.component.services.MainService
import com.melnenix.laddiemall.component.services.OrderService
import com.melnenix.laddiemall.component.services.ShoppingCartService
import com.melnenix.laddiemall.component.services.SocializeService
import com.melnenix.laddiemall.component.services.UserService

object ComponentProvider {
    val orderService: OrderService?
        get() = ServiceRepository.INSTANCE
            .getService<OrderService>(ComponentContract.COMPONENT_SERVICE_ORDER)

    val userService: UserService?
        get() = ServiceRepository.INSTANCE
            .getService<UserService>(ComponentContract.COMPONENT_SERVICE_USER)

    val shoppingCartService: ShoppingCartService?
        get() = ServiceRepository.INSTANCE
            .getService<ShoppingCartService>(ComponentContract.COMPONENT_SERVICE_SHOPPING_CART)

    val mainService: MainService?
        get() = ServiceRepository.INSTANCE
            .getService<MainService>(ComponentContract.COMPONENT_SERVICE_MAIN)

    val socializeService: SocializeService?
        get() = ServiceRepository.INSTANCE
            .getService<SocializeService>(ComponentContract.COMPONENT_SERVICE_SOCIALIZE)
}
