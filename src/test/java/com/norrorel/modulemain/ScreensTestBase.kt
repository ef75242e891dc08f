package com.norrorel.modulemain

import android.app.Activity
import android.content.Intent
import com.melnenix.businessside.AppTestSupport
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
