package com.norrorel.moduletakeout

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.businessside.AppTestSupport
import org.robolectric.Robolectric

/** Small lookups the takeout (and mall) tests share: a screen's lists, screens started by name. */
object TakeoutTestKit {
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

    /** Starts a screen named by class. */
    @Suppress("UNCHECKED_CAST")
    fun start(className: String, intent: Intent? = null): Activity =
        Robolectric.buildActivity(Class.forName(className) as Class<Activity>, intent).setup().get()

    /** The next started screen of this class (the app may start others in between). */
    fun opened(cls: Class<*>): Intent {
        var intent: Intent
        do intent = AppTestSupport.nextStarted() while (intent.component?.className != cls.name)
        return intent
    }
}
