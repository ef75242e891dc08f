/*
 * Kotlin extension helpers that show a toast from a Context or a Fragment, load a URL into an
 * ImageView through Glide, and set HTML-rendered text on a TextView.
 */
package com.xx.baseutilslibrary.extensions

import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/* Small view helpers of the older version. */

fun Context.toast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A null message is replaced by an empty string before it reaches makeText.
    Toast.makeText(this, msg ?: "", duration).show()
}

fun Fragment.toast(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // Does nothing when the fragment has no context, as when it is not attached.
    context?.toast(msg, duration)
}

fun ImageView.loadImag(url: String?) {
    Glide.with(this).load(url).into(this)
}

@Suppress("DEPRECATION")
fun TextView.setHtmlText(html: String) {
    // From API 24 the overload with FROM_HTML_MODE_LEGACY is used; older devices take the
    // one-argument form, so the deprecation warning is suppressed.
    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html)
}
