/*
 * Declares the single service action, which opens the main page.
 */
package com.melnenix.laddiemall.component.services

interface MainService : IService {
    fun launchMainPage()
}
