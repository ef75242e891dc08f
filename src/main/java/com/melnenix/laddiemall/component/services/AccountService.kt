/*
 * Declares login actions: opening a login page with a request code, and reporting login state.
 */
package com.melnenix.laddiemall.component.services

interface AccountService : IService {
    fun launchLoginPage(requestCode: Int)

    fun isLogin(): Boolean
}
