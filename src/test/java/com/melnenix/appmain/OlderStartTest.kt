package com.melnenix.appmain

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appmain.ui.home.HomeFragment
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.login.RiderSplashActivity
import com.melnenix.appmain.ui.my.MyFragment
import com.melnenix.appmain.ui.order.OrderFragment
import com.melnenix.businessside.AppTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The older version's start: the splash, the login form's checks and the three tabs after login. */
@RunWith(RobolectricTestRunner::class)
class OlderStartTest : AppTestSupport() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Reading the view as a TextView also covers buttons, since Button extends TextView.
     */
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()
    private fun splashOpens(): String {
        Robolectric.buildActivity(RiderSplashActivity::class.java).setup()
        // Runs the tasks the splash posted within 1.6 seconds of looper time, which is where its
        // next screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // nextStarted takes the intent off the shadow application's queue, so each call returns a
        // different start.
        return nextStarted().component!!.className
    }

    @After
    fun logOut() {
        // The base class clears only the default store; without this a login stored in one test
        // would send another test's splash to MainActivity.
        SPUtils.getInstance("accounts").clear()
    }

    @Test
    fun splashOpensLoginUntilAVerifiedLoginIsStored() {
        assertEquals(RiderLoginActivity::class.java.name, splashOpens())
        // With this value stored under "accounts", the next splash opens MainActivity instead of
        // the login screen.
        SPUtils.getInstance("accounts").put("identityVerifyHint", "2")
        assertEquals(MainActivity::class.java.name, splashOpens())
    }

    @Test
    fun loginChecksThePhoneAndThePasswordFirst() {
        val a = Robolectric.buildActivity(RiderLoginActivity::class.java).setup().get()
        // Each case has one bad field: the 10-digit phone in the first, the 5-character password
        // in the second. Both fields are typed again on every pass, so nothing carries over from
        // the earlier case.
        for ((phone, pwd, toast) in listOf(
            Triple("1380000000", PASSWORD, "请输入正确的手机号"),
            Triple(PHONE, "abc12", "请输入正确的密码,至少六位"))) {
            a.type(R.id.et_rider_1, phone)
            a.type(R.id.et_rider_2, pwd)
            a.tap(R.id.btn_rider_login)
            assertEquals(toast, latestToast())
        }
    }

    @Test
    fun aRefusedLoginStoresNothingAndStaysOnTheLoginScreen() {
        val a = Robolectric.buildActivity(RiderLoginActivity::class.java).setup().get()
        a.type(R.id.et_rider_1, PHONE)
        a.type(R.id.et_rider_2, "wrong1234")
        a.tap(R.id.btn_rider_login)
        // Any non-empty toast shows that the login reply was handled, so the checks below run
        // after it.
        waitFor("the server's answer") { !latestToast().isNullOrEmpty() }
        assertEquals("", SPUtils.getInstance("accounts").getString("apisigns"))
        assertTrue(!a.isFinishing)
    }

    @Test
    fun mainShowsHomeFirstAndSwitchesTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fm = (main as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // Called again after each tap, it reads the fragments that are visible at that moment.
        fun shown() = fm.fragments.filter { it.isVisible }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), shown())
        main.tap(R.id.tv_main_tab_order)
        assertEquals(listOf(OrderFragment::class.java), shown())
        main.tap(R.id.tv_main_tab_my)
        assertEquals(listOf(MyFragment::class.java), shown())
        // All three fragments remain in the manager after the tabs are visited, so switching tabs
        // hides fragments rather than removing them.
        assertTrue(fm.fragments.size == 3)
    }
}
