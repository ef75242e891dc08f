package com.melnenix.businessside

import android.content.Intent
import android.widget.TextView
import com.en.libcommon.R
import com.norrorel.modulelogin.activity.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the program the way Android does, under Robolectric as the host: the stand-in API
 * server, AppApplication from the manifest, then the launcher activity; prints what the screen
 * shows, taps the privacy popup's agree and prints the screen it opens. Not part of the test run
 * (its name matches no test pattern): `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart : AppTestSupport() {

    @Test
    fun start() {
        println("stand-in API server: http://127.0.0.1:${server.port}/apishop/")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        waitFor("the first screen") { screenText(launcher).isNotEmpty() }
        println("== screen: LauncherActivity")
        screenText(launcher).forEach { println("  $it") }
        val agree = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt_confirm) ?: return
        println("-- tap: ${agree.text}")
        agree.performClick()
        val next = nextStarted()
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        println("== screen: ${screen.javaClass.simpleName}")
        screenText(screen).forEach { println("  $it") }
    }
}
