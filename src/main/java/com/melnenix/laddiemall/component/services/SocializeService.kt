/*
 * Declares a bubble fragment provider and a my-team page launched with a request code.
 */
package com.melnenix.laddiemall.component.services

import androidx.fragment.app.Fragment

interface SocializeService : IService {
    fun getBubbleFragment(): Fragment

    fun launchMyTeamPage(requestCode: Int)
}
