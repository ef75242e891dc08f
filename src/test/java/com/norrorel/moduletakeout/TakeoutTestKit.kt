package com.norrorel.moduletakeout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assume
import org.robolectric.Robolectric

/** Small lookups the takeout tests share: a screen's lists and a direct read at the stand-in server. */
object TakeoutTestKit {
    /** The server's reply `data` for a path, read with the logged-in token (to see what a write did). */
    fun serverData(path: String, vararg form: Pair<String, String>): Any? {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        val reply = OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:${AppTestSupport.server.port}/apishop/$path")
                .header("token", SpConstant.token).post(body).build()
        ).execute().body()!!.string()
        return JSONObject(reply).opt("data")
    }

    /** Every RecyclerView under a view, in layout order. */
    fun lists(root: View): List<RecyclerView> {
        val out = ArrayList<RecyclerView>()
        fun walk(v: View) {
            if (v is RecyclerView) out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * Starts a screen named by class: a screen still on the build's exclusion list (waiting for a
     * shared member, see the README) makes the test skip instead of breaking the test build.
     */
    @Suppress("UNCHECKED_CAST")
    fun start(className: String, intent: Intent? = null): Activity {
        val c = try { Class.forName(className) } catch (e: ClassNotFoundException) { null }
        Assume.assumeTrue("$className is not in the build yet", c != null)
        return Robolectric.buildActivity(c as Class<Activity>, intent).setup().get()
    }
}
