package com.norrorel.modulemain

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertNotNull

/** The visible view showing these words (its text, or its hint while empty) under root, or null. */
fun shown(root: View, words: String): View? = when {
    root.visibility != View.VISIBLE -> null
    root is TextView && (root.text.toString() == words || root.text.isEmpty() && root.hint?.toString() == words) -> root
    root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { shown(root.getChildAt(it), words) }.firstOrNull()
    else -> null
}

/** Taps the words as a finger does: the tap goes to the view showing them, or to the row or bar holding it that takes taps. */
fun tap(root: View, words: String) {
    var v: View? = shown(root, words)
    assertNotNull("\"$words\" is not on the screen", v)
    while (v != null && !v.isClickable) v = v.parent as? View
    assertNotNull("nothing takes a tap on \"$words\"", v)
    v!!.performClick()
}

fun tap(a: Activity, words: String) = tap(a.window.decorView, words)

fun tap(d: Dialog, words: String) = tap(d.window!!.decorView, words)
