package com.norrorel.modulegroup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.melnenix.businessside.AppTestSupport
import com.norrorel.modulemain.showing
import com.norrorel.modulemain.shown
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import stubserver.ApiServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** What the group tests share: opening screens (closed again after each test), their lists, taps, server reads. */
abstract class GroupTestBase : AppTestSupport() {

    private val opened = ArrayList<ActivityController<*>>()

    fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T {
        loginMerchant()
        return Robolectric.buildActivity(c, intent).also { opened.add(it) }.setup().get()
    }

    /** Opens the screen the app started last. */
    fun openStarted(): Activity = nextStarted().let { open(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it) }

    /** A dish form's cover: 从相册选择, then a picture from the album. */
    fun pickCover(a: Activity) {
        a.findViewById<View>(R.id.ivCover).performClick()
        tapInDialog("从相册选择")
        pickPhoto(a)
    }

    /** A picture from the album the screen has just opened. */
    fun pickPhoto(a: Activity) {
        val picker = nextStarted()
        val photo = File(a.cacheDir, "fish.jpg").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the album to close") { (a as FragmentActivity).supportFragmentManager.findFragmentByTag("easyphotos-pick") == null }
    }

    /** Screens left open end with the test, and with them their popups' subscriptions; a test's alliance membership ends too. */
    @After
    fun closeScreens() {
        for (c in opened.reversed()) runCatching { c.pause().stop().destroy() }
        opened.clear()
        server.failNext(null, null)
        setAllianceMember(false)
    }

    /**
     * Makes the shop an alliance member or not (is_shop_al of the stand-in's ShopPersonal/personalIndex), as a paid
     * joining would: the stand-in takes no money and has no switch for it, so the tests change its record from here.
     */
    fun setAllianceMember(member: Boolean) = synchronized(server) {
        val read = ApiServer::class.java.getDeclaredMethod("read", String::class.java).apply { isAccessible = true }
        (read.invoke(server, "ShopPersonal/personalIndex") as JsonObject).addProperty("is_shop_al", if (member) 1 else 0)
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
        waitFor("\"$text\" in a dialog") { dialog()?.isShowing == true && target(dialog()!!.window!!.decorView, text) != null }
        target(dialog()!!.window!!.decorView, text)!!.performClick()
    }

    /** Taps the words (or the empty field's hint) on the screen as a finger does: the tappable view they sit in. */
    fun tap(a: Activity, text: String) = tapLater(a, text, later = false)

    /** Taps the words a second time, after a debounced button's pause. */
    fun tapLater(a: Activity, text: String, later: Boolean = true) {
        waitFor("\"$text\" to tap") { target(a.window.decorView, text) != null }
        target(a.window.decorView, text)!!.let { if (later) tapLater(it) else it.performClick() }
    }

    /** Taps the words under root (a row, a popup) once they show. */
    fun tap(root: View, text: String) {
        waitFor("\"$text\"") { target(root, text) != null }
        target(root, text)!!.performClick()
    }

    @JvmName("tapWords") fun Activity.tap(text: String) = tap(this, text)

    /** The row of the screen's lists that shows these words. */
    fun rowOf(a: Activity, text: String): View {
        waitFor("a row with \"$text\"") { find(a.window.decorView, text) != null }
        var v = find(a.window.decorView, text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** The visible view under v that shows these words (or the empty field's hint). */
    fun find(v: View, text: String): View? = shown(v, text)

    private fun target(v: View, text: String): View? = showing(v, text).mapNotNull { w -> generateSequence(w) { it.parent as? View }.firstOrNull { it.isClickable } }.firstOrNull()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    /** A second tap on a debounced button comes later. */
    fun tapLater(v: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        Thread.sleep(700)
        v.performClick()
    }
}
