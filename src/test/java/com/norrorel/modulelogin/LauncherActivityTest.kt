/*
 * Drives the launcher screen on a first run and on later runs. On a first run the test waits for
 * the privacy popup and then acts on it: the confirm button or the agreement link decides which
 * screen is started next. A later run has SpConstant.isFist set to false before setup, so no popup
 * is waited for. Each test reads its outcome from the next started intent and from SpConstant.
 */
package com.norrorel.modulelogin

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.en.libcommon.web.WebViewActivity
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
        // The wait ends once the agree text is among the screen's text; only then is the latest
        // dialog read, so its views exist.
        waitFor("the privacy popup") { screenText(launcher).contains("同意") }
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.en.libcommon.R.id.txt_confirm).performClick()
        assertEquals(LoginPhoneActivity::class.java.name, nextStarted().component!!.className)
        // Agreeing must clear isFist, which is the flag laterRunsGoStraightToSmsLogin sets by hand
        // to skip the popup.
        assertFalse(SpConstant.isFist)
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun theUserAgreementInThePopupOpensTheArticleFromTheServer() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitFor("the privacy popup") { screenText(launcher).contains("同意") }
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(com.en.libcommon.R.id.txt_content)
        val text = content.text as Spanned
        // The first clickable span in the popup's text is the agreement link. A click on the whole
        // TextView would not reach a span, so its onClick is called with the view.
        text.getSpans(0, text.length, ClickableSpan::class.java)[0].onClick(content)
        val page = nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("用户协议", page.getStringExtra("title"))
        assertTrue(page.getStringExtra("content")!!.contains("示例协议"))
    }

    @Test
    fun laterRunsGoStraightToSmsLogin() {
        // The flag is set before setup, so this launch takes the later-run path and the started
        // screen can be read straight away.
        SpConstant.isFist = false
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertEquals(LoginPhoneActivity::class.java.name, nextStarted().component!!.className)
    }
}
