/*
 * Extends the login contract with a nullable home fragment, an address page, and an RxJava stream
 * of login-state changes.
 */
package com.melnenix.laddiemall.component.services

import androidx.fragment.app.Fragment
import io.reactivex.Observable

interface UserService : AccountService {
    fun getHomeFragment(): Fragment?

    fun launchConsignAddressPage()

    fun observeLoginChange(): Observable<Boolean>
}
