package com.norrorel.modulelogin

import android.widget.TextView
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulelogin.activity.LauncherActivity
import com.norrorel.modulelogin.activity.LoginPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest : AppTestSupport() {

    @Test
    fun firstRunShowsThePrivacyPopupAndAgreeingOpensSmsLogin() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor("the privacy popup") { screenText(launcher).contains("同意") }
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.en.libcommon.R.id.txt_confirm).performClick()
        assertEquals(LoginPhoneActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(SpConstant.isFist)
        assertTrue(launcher.isFinishing)
    }
}
