/*
 * Covers logging in by SMS code and by password, binding an inviter code for a new user, and
 * resetting a forgotten password. Each test builds a screen with the local open, types and taps by
 * view id, then waits on SpConstant or reads the latest toast. SMS codes come back from the server
 * through lastSmsCode. NEW_USER and RESET_USER keep those two flows on accounts other than PHONE.
 */
package com.norrorel.modulelogin

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulelogin.activity.ForgetPasswordActivity
import com.norrorel.modulelogin.activity.InputInviteCodeActivity
import com.norrorel.modulelogin.activity.LoginAccountActivity
import com.norrorel.modulelogin.activity.LoginPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Logging in by SMS code or password, a new user's inviter code, and the password reset. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AppTestSupport() {

    /**
     * Unlike GroupTestBase.open, this helper neither logs in first nor keeps the controller for
     * teardown.
     */
    private fun <T : Activity> open(c: Class<T>): T = Robolectric.buildActivity(c).setup().get()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun smsLoginSendsTheCodeAndLogsInWithIt() {
        val a = open(LoginPhoneActivity::class.java)
        a.type(R.id.edt_input_phone_nub, PHONE)
        a.tap(R.id.tv_send_code)
        // The code request finishes asynchronously, so the test waits until the server holds a
        // code for this phone before typing it.
        waitFor("the SMS code") { server.lastSmsCode(PHONE) != null }
        a.type(R.id.edt_input_verify_code, server.lastSmsCode(PHONE)!!)
        // The agreement box is checked directly, without a click, so only the login button's own
        // checks run.
        a.findViewById<CheckBox>(R.id.cb_login).isChecked = true
        a.tap(R.id.btn_login_phone)
        waitFor("the login") { SpConstant.isLogin }
        assertTrue(SpConstant.token.isNotEmpty())
        assertTrue(SpConstant.isApply)
    }

    @Test
    fun passwordLoginChecksEachFieldBeforeItLogsIn() {
        val a = open(LoginAccountActivity::class.java)
        // Each triple is a phone, a password and the expected toast, in the order the fields are
        // checked. Each row fixes the previous fault and breaks one later check: a ten-digit
        // phone, a seven-character password, a password of letters only, then valid fields with
        // the box unchecked.
        val checks = listOf(
            Triple("1380000000", PASSWORD, "请输入正确手机号码"),
            Triple(PHONE, "abc1234", "密码最少需要8位数"),
            Triple(PHONE, "abcdefgh", "密码必须包含英文字母和数字"),
            Triple(PHONE, PASSWORD, "请详细阅读并勾选同意下方的《兜宝小哥用户协议》，《隐私政策》方可进入")
        )
        // The toast is read right after the tap with no wait, so each of these checks must fail
        // before any request is made.
        for ((phone, password, toast) in checks) {
            a.type(R.id.edt_input_phone_nub, phone)
            a.type(R.id.edt_intput_password, password)
            a.tap(R.id.btn_login_account)
            assertEquals(toast, latestToast())
        }
        // The last triple left a valid phone and password in the fields, so checking the box is
        // the only change needed for this tap to log in.
        a.findViewById<CheckBox>(R.id.cb_login).isChecked = true
        a.tap(R.id.btn_login_account)
        waitFor("the login") { SpConstant.isLogin }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val a = open(LoginAccountActivity::class.java)
        a.type(R.id.edt_input_phone_nub, PHONE)
        a.type(R.id.edt_intput_password, "wrong1234")
        a.findViewById<CheckBox>(R.id.cb_login).isChecked = true
        a.tap(R.id.btn_login_account)
        // Failure only arrives with the server's reply, so the test waits for the toast text
        // instead of reading it at once.
        waitFor("the error") { latestToast() == "账号或密码错误" }
        // An empty token shows the failed attempt stored nothing.
        assertTrue(SpConstant.token.isEmpty())
    }

    @Test
    fun newUserBindsAnEightCharacterInviterCode() {
        val a = open(LoginAccountActivity::class.java)
        a.type(R.id.edt_input_phone_nub, NEW_USER)
        a.type(R.id.edt_intput_password, PASSWORD)
        a.findViewById<CheckBox>(R.id.cb_login).isChecked = true
        a.tap(R.id.btn_login_account)
        // A new user's login starts the invite-code screen instead of finishing. That screen is
        // then built without the started intent.
        assertEquals(InputInviteCodeActivity::class.java.name, nextStarted().component!!.className)
        val invite = open(InputInviteCodeActivity::class.java)
        // Four characters fail the length check locally; the eight-character code on the next tap
        // goes on to the server.
        invite.type(R.id.edt_input_verify_code, "AB12")
        invite.tap(R.id.btn_confirm)
        assertEquals("请输入8位数的邀请码", latestToast())
        invite.type(R.id.edt_input_verify_code, "AB12CD34")
        invite.tap(R.id.btn_confirm)
        waitFor("the application record") { invite.isFinishing }
        // After binding, the user is neither logged in nor approved, so the flow stops short of
        // the main screen.
        assertTrue(!SpConstant.isLogin && !SpConstant.isApply)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val a = open(ForgetPasswordActivity::class.java)
        a.type(R.id.edt_input_phone_nub, RESET_USER)
        a.tap(R.id.tv_send_code)
        // The send button's text ending in "s" marks a running countdown, which shows the code was
        // requested before it is read from the server.
        waitFor("the countdown") { a.findViewById<TextView>(R.id.tv_send_code).text.endsWith("s") }
        a.type(R.id.edt_input_verify_code_fp, server.lastSmsCode(RESET_USER)!!)
        a.type(R.id.edt_set_password, "new12345")
        // The confirmation differs only in its last digit, so the mismatch toast comes before the
        // matching pair is sent.
        a.type(R.id.edt_confirm_password, "new12346")
        a.tap(R.id.btn_confirm)
        assertEquals("俩次密码输入不一致", latestToast())
        a.type(R.id.edt_confirm_password, "new12345")
        a.tap(R.id.btn_confirm)
        waitFor("the reset") { a.isFinishing }
        // Logging in with the new password proves the server stored it.
        loginMerchant(RESET_USER, "new12345")
        assertTrue(SpConstant.token.isNotEmpty())
    }

    companion object {
        const val NEW_USER = "13800000002"
        const val RESET_USER = "13800000003"
    }
}
