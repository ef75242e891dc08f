package com.norrorel.modulemain

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulelogin.activity.LoginAccountActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The main module's tests: screens built as Android starts them, closed after each test (they subscribe to the event bus). */
abstract class ScreensTestBase : AppTestSupport() {

    protected val opened = ArrayList<ActivityController<out Activity>>()

    protected fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, intent)).also { opened.add(it) }.setup().get()

    @After
    fun closeScreens() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        EventBus.getDefault().removeAllStickyEvents()
    }
}

/** Logs in on the password screen as a person does; answers the screen the app starts next (its route follows ShopGuide/checkShop). */
fun logInOnScreen(phone: String): Intent {
    val a = Robolectric.buildActivity(LoginAccountActivity::class.java).setup().get()
    a.findViewById<EditText>(R.id.edt_input_phone_nub).setText(phone)
    a.findViewById<EditText>(R.id.edt_intput_password).setText(AppTestSupport.PASSWORD)
    a.findViewById<CheckBox>(R.id.cb_login).isChecked = true
    a.findViewById<View>(R.id.btn_login_account).performClick()
    return AppTestSupport.nextStarted()
}
