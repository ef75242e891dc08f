package com.melnenix.appmain.ui.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Helpers for screens with their own digit keys. */
object NumKeyboardUtils {
    /** The field keeps its cursor but never opens the system keyboard. */
    @JvmStatic
    fun banSystemKeyboard(activity: Activity, editText: EditText?) {
        editText?.showSoftInputOnFocus = false
    }

    /** Hides the system keyboard if it is open. */
    @JvmStatic
    fun hintKeyBoard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val focus = activity.currentFocus ?: return
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** The field's text with the key's text added at the end. */
    @JvmStatic
    fun inputInteger(editText: EditText?, input: String): String = (editText?.text?.toString() ?: "") + input
}
