package com.melnenix.laddiemall.component.services

import android.support.v4.app.Fragment

interface ShoppingCartService : IService {
    /**
     * Non-null, unlike UserService.getHomeFragment, so callers need no null check.
     */
    fun getHomeFragment(): Fragment
}
