/*
 * Declares one method that supplies the shopping cart's non-null home fragment.
 */
package com.melnenix.laddiemall.component.services

import androidx.fragment.app.Fragment

interface ShoppingCartService : IService {
    fun getHomeFragment(): Fragment
}
