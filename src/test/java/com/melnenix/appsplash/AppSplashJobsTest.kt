/*
 * Walks the appsplash screens under Robolectric: the splash opens the login screen, and that
 * screen's taps start the agreement screen and MainActivity. The registration form is checked one
 * field at a time before a full valid entry is sent. Each start is read with nextStarted, which
 * removes the intent from the queue.
 */
package com.melnenix.appsplash

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.businessside.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** appsplash's splash, login, agreement and register screens. */
@RunWith(RobolectricTestRunner::class)
class AppSplashJobsTest : AppTestSupport() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun splashOpensLoginWhichOpensTheAgreementAndTheMainTabs() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = nextStarted()
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // Passing the splash's own intent starts the login screen with whatever extras the splash
        // gave it.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        login.tap(R.id.tv_pro)
        assertEquals(UserAgreementActivity::class.java.name, nextStarted().component!!.className)
        // No phone or password has been typed, yet this tap still starts MainActivity.
        login.tap(R.id.btn_login)
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun registerChecksEachFieldThenRegisters() {
        val a = Robolectric.buildActivity(RegisterAndForgetActivity::class.java).setup().get()
        val checks = listOf(
            listOf("1380000000", "123456", "abc123", "abc123", "请输入正确的手机号"),
            listOf(PHONE, "12345", "abc123", "abc123", "请输入正确的验证码"),
            listOf(PHONE, "123456", "abc12", "abc12", "请输入至少6位的密码"),
            listOf(PHONE, "123456", "abc123", "abc124", "两次输入的密码不一致"))
        // Each list has exactly five entries, which Kotlin's List component1 to component5
        // destructure. Each case breaks a different field while the others stay valid.
        for ((phone, code, pwd, sure, toast) in checks) {
            a.type(R.id.et_1, phone)
            a.type(R.id.et_2, code)
            a.type(R.id.et_3, pwd)
            a.type(R.id.et_4, sure)
            a.tap(R.id.btn_register)
            assertEquals(toast, latestToast())
        }
        // The fields still hold the last case, where only the confirmation differs. Matching it
        // makes every field valid, so the form is sent, and its success toast arrives only after
        // the server's reply.
        a.type(R.id.et_4, "abc123")
        a.tap(R.id.btn_register)
        waitFor("the registration") { latestToast() == "注册成功" }
    }
}
