package com.norrorel.modulemain

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertNotNull

/** The visible views showing these words (their text, or their hint while empty) under root. */
fun showing(root: View, words: String): Sequence<View> = when {
    root.visibility != View.VISIBLE -> emptySequence()
    root is TextView && (root.text.toString() == words || root.text.isEmpty() && root.hint?.toString() == words) -> sequenceOf(root)
    root is ViewGroup -> (0 until root.childCount).asSequence().flatMap { showing(root.getChildAt(it), words) }
    else -> emptySequence()
}

fun shown(root: View, words: String): View? = showing(root, words).firstOrNull()

/** Taps the words as a finger does: the tap goes to the view showing them, or to the row or bar holding it that takes taps. */
fun tap(root: View, words: String) {
    assertNotNull("\"$words\" is not on the screen", shown(root, words))
    val target = showing(root, words).mapNotNull { w -> generateSequence(w) { it.parent as? View }.firstOrNull { it.isClickable } }.firstOrNull()
    assertNotNull("nothing takes a tap on \"$words\"", target)
    target!!.performClick()
}

fun tap(a: Activity, words: String) = tap(a.window.decorView, words)

fun tap(d: Dialog, words: String) = tap(d.window!!.decorView, words)
