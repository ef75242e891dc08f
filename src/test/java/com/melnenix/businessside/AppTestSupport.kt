package com.melnenix.businessside

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.en.httputil.manager.HttpManager
import com.en.libcommon.sp.SpConstant
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import com.blankj.utilcode.util.SPUtils
import com.eightbitlab.rxbus.Bus
import org.junit.After
import org.junit.Before
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubserver.ApiServer
import java.io.File

/**
 * Base of the app's Robolectric tests: one stand-in API server per JVM on a free loopback port,
 * the app pointed at it through the app.host setting before the Application starts.
 */
abstract class AppTestSupport {

    companion object {
        const val PHONE = "13800000001"
        const val PASSWORD = "abc12345"

        lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            if (::server.isInitialized) return
            server = ApiServer(0, File("stubs/stubserver/data"))
            server.start()
            System.setProperty("app.host", "http://127.0.0.1:${server.port}")
            System.setProperty("web.host", "http://127.0.0.1:${server.port}")
        }

        /** Runs the main looper until the condition holds (network replies land on it). */
        fun waitFor(what: String = "condition", timeoutMs: Long = 8000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                if (condition()) return
                Thread.sleep(10)
            }
            fail("timed out waiting for $what")
        }

        /**
         * Waits until the app has had no request running for a while (a reply still on its way would land in
         * the next test, on a screen that is gone, or after the screen that needs it was tapped).
         */
        fun settle() {
            var quiet = 0
            waitFor("the app's requests to end") {
                val http = HttpManager.instance.let { if (it.mApiConfigProvider == null) 0 else it.mOkHttpClient!!.dispatcher().runningCallsCount() }
                val older = Retrofit2Manager.instance.okHttpClient?.dispatcher()?.runningCallsCount() ?: 0
                if (http + older == 0) quiet++ else quiet = 0
                quiet >= 10
            }
        }

        /** The text of the last toast (the app's toasts carry it in their own view). */
        fun latestToast(): String? {
            ShadowLooper.idleMainLooper()
            val toast = ShadowToast.getLatestToast() ?: return null
            return toast.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
                ?: ShadowToast.getTextOfLatestToast()
        }

        /** The next activity the app started, waiting for it if needed. */
        fun nextStarted(): Intent {
            val app = shadowOf(RuntimeEnvironment.getApplication())
            var intent: Intent? = null
            waitFor("an activity to start") { intent = app.nextStartedActivity; intent != null }
            return intent!!
        }

        /** Logs in at the stand-in server as the merchant account and stores the token as the app does. */
        fun loginMerchant(phone: String = PHONE, password: String = PASSWORD) {
            val body = FormBody.Builder().add("mobile", phone)
                .add("password", com.blankj.utilcode.util.EncryptUtils.encryptMD5ToString(password).toLowerCase())
                .add("is_merchant", "1").build()
            val reply = OkHttpClient().newCall(
                Request.Builder().url("http://127.0.0.1:${server.port}/apishop/Login/loginPassword").post(body).build()
            ).execute().body()!!.string()
            val data = JSONObject(reply).getJSONObject("data")
            SpConstant.token = data.getString("token")
            SpConstant.setAlias(data.optString("alias"))
            SpConstant.phone = phone
            SpConstant.isLogin = true
            SpConstant.isApply = true
            SpConstant.isFist = false
        }

        /** The stand-in server's reply `data` for a path, read with the logged-in token (to see what a write did). */
        fun serverData(path: String, vararg form: Pair<String, String>): Any? {
            val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
            val reply = OkHttpClient().newCall(
                Request.Builder().url("http://127.0.0.1:${server.port}/apishop/$path")
                    .header("token", SpConstant.token).post(body).build()
            ).execute().body()!!.string()
            return JSONObject(reply).opt("data")
        }

        /** The texts a person sees: visible TextViews of the activity and of the top dialog. */
        fun screenText(activity: Activity?): List<String> {
            val out = ArrayList<String>()
            activity?.window?.decorView?.let { collect(it, out) }
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) dialog.window?.decorView?.let { collect(it, out) }
            return out
        }

        private fun collect(view: View, out: MutableList<String>) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is TextView && view.text.isBlank() && !view.hint.isNullOrBlank()) out.add("[${view.hint}]")
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
        }
    }

    /** The app's preferences outlive Robolectric's Application (SPUtils caches them): each test starts as a fresh install. */
    @Before
    fun freshInstall() {
        SPUtils.getInstance().clear()
    }

    /** What the app threw on its main thread from an Rx or event callback (on a device, a crash). */
    private val crashes = java.util.Collections.synchronizedList(ArrayList<Throwable>())

    @Before
    fun watchCrashes() {
        val main = Thread.currentThread()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> if (thread === main) crashes.add(e) else e.printStackTrace() }
    }

    @After
    fun failOnCrash() {
        settle()
        if (crashes.isNotEmpty()) throw AssertionError("the app crashed on its main thread", crashes[0])
    }

    /** Screens a test left open stay subscribed to the app's event bus: end their subscriptions with the test. */
    @After
    fun unregisterBus() {
        val field = Bus::class.java.getDeclaredField("subscriptions").apply { isAccessible = true }
        val subscribers = synchronized(field.get(Bus)!!) { ArrayList((field.get(Bus) as Map<*, *>).keys) }
        for (subscriber in subscribers) Bus.unregister(subscriber)
    }

    /** ARouter keeps its Application in static state: destroy() lets the next test's onCreate init it again. */
    @After
    fun resetARouter() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
    }
}
