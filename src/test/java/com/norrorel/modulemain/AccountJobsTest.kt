/*
 * Covers the two ways out of an account: logging out from the mine tab of the main screen, and
 * closing the account from settings through the reason-and-consent screen. Both tests end by
 * checking the next started screen and that SpConstant no longer holds a token. Screens are built
 * directly with Robolectric, so the first test tears its own controller down.
 */
package com.norrorel.modulemain

import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulelogin.activity.LoginPhoneActivity
import com.norrorel.modulemain.mine.activity.set.AccountLogoutActivity
import com.norrorel.modulemain.mine.activity.set.LogoutSuccessActivity
import com.norrorel.modulemain.mine.activity.set.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Logging out, closing the account and the checks before it is sent. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AppTestSupport() {

    @Test
    fun loggingOutFromMineReturnsToTheLoginScreen() {
        loginMerchant()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = controller.get()
        a.findViewById<TextView>(R.id.tv_tab_mine).performClick()
        // The mine fragment fills the shop name after loading, so a non-empty name marks it ready
        // before its exit button is used.
        waitFor("my shop") { a.supportFragmentManager.findFragmentByTag("INDEX_MINE")?.view?.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true }
        val mine = a.supportFragmentManager.findFragmentByTag("INDEX_MINE")!!
        mine.requireView().findViewById<TextView>(R.id.tv_exit).performClick()
        // The latest dialog is the confirmation that the exit tap opened.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        assertEquals(LoginPhoneActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(SpConstant.token.isEmpty() && !SpConstant.isLogin)
        assertTrue(a.isFinishing)
        // Nothing else tracks this controller, so the test destroys it itself.
        controller.pause().stop().destroy()
    }

    @Test
    fun closingTheAccountAsksForAReasonAndConsentThenLogsOut() {
        loginMerchant()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(setting, "注销账号")
        val logout = nextStarted()
        assertEquals(AccountLogoutActivity::class.java.name, logout.component!!.className)
        val a = Robolectric.buildActivity(AccountLogoutActivity::class.java, logout).setup().get()
        val submit = a.findViewById<TextView>(R.id.txt_submit)
        // Enabling the button by hand lets the empty-form checks be reached. Once both the reason
        // and the consent are set, the later assertion requires it to be enabled on its own.
        submit.isEnabled = true
        submit.performClick()
        assertEquals("请选择注销的原因", latestToast())
        a.findViewById<RadioButton>(R.id.rb_one).isChecked = true
        // Moving the main looper on 700 ms between submit clicks keeps each click from landing
        // inside the previous one's pause, the same gap tapLater in GroupTestBase waits for
        // debounced buttons.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        submit.performClick()
        assertEquals("请勾选账号注销协议", latestToast())
        a.findViewById<CheckBox>(R.id.cb_logout).isChecked = true
        assertTrue(submit.isEnabled)
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS)
        submit.performClick()
        // Only this confirmation sends the closing request; after it the token must be gone and
        // the success screen started.
        tap(ShadowDialog.getLatestDialog(), "确定")
        val next = nextStarted()
        assertEquals(LogoutSuccessActivity::class.java.name, next.component!!.className)
        assertTrue(SpConstant.token.isEmpty())
    }
}
