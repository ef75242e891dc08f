package com.norrorel.modulegroup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.businessside.AppTestSupport
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** What the group tests share: opening screens (closed again after each test), their lists, taps, server reads. */
abstract class GroupTestBase : AppTestSupport() {

    private val opened = ArrayList<ActivityController<*>>()

    fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T {
        loginMerchant()
        return Robolectric.buildActivity(c, intent).also { opened.add(it) }.setup().get()
    }

    /** Screens left open end with the test, and with them their popups' subscriptions; a test's alliance membership ends too. */
    @After
    fun closeScreens() {
        for (c in opened.reversed()) runCatching { c.pause().stop().destroy() }
        opened.clear()
        server.failNext(null, null)
        server.setAllianceMember(false)
    }

    /** Rows of data the screen's lists hold (an adapter's empty view is no row). */
    fun rows(v: View): Int = when (v) {
        is RecyclerView -> v.adapter.let { if (it is BaseQuickAdapter<*, *>) it.data.size else it?.itemCount ?: 0 }
        is ViewGroup -> (0 until v.childCount).sumOf { rows(v.getChildAt(it)) }
        else -> 0
    }

    fun waitForRows(a: Activity) = waitFor("the list") { rows(a.window.decorView) > 0 }

    fun firstList(v: View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { firstList(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** The first data row's view once the screen's list has it laid out. */
    fun firstRow(a: Activity): View {
        var row: View? = null
        waitFor("the first row") {
            val list = firstList(a.window.decorView)
            row = if (list != null && rows(list) > 0) list.findViewHolderForAdapterPosition(0)?.itemView else null
            row != null
        }
        return row!!
    }

    /** Taps the visible text in a dialog (default the top one: a popup's button or a bottom-list row). */
    fun tapInDialog(text: String, dialog: () -> Dialog? = { ShadowDialog.getLatestDialog() }) {
        waitFor("\"$text\" in a dialog") { dialog()?.isShowing == true && find(dialog()!!.window!!.decorView, text) != null }
        find(dialog()!!.window!!.decorView, text)!!.performClick()
    }

    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** A second tap on a debounced button comes later. */
    fun tapLater(v: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        Thread.sleep(700)
        v.performClick()
    }
}
