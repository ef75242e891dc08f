package com.en.libcommon.mvvm.ktx

import android.text.InputFilter
import android.text.Spanned
import android.view.KeyEvent
import android.widget.EditText

fun EditText.removeEnter() {
    // Returning true consumes a hardware Enter press so it inserts no line break. Soft-keyboard
    // actions give a null event and are passed on.
    this.setOnEditorActionListener { _, _, event ->
        // IME actions from the soft keyboard arrive without a KeyEvent
        event?.keyCode == KeyEvent.KEYCODE_ENTER
    }
}

fun EditText.maxLength(maxLength: Int) {
    // Assigning filters replaces every existing filter on this field.
    this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

/**
 * 设置小数点后几位数
 */
fun EditText.decimalPoint(maxLength: Int = 2) {
    // Replaces any filters set before, including a maxLength limit.
    this.filters = arrayOf(object : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
            //source 当前添加的字符 dest之前的所有字符
            if (dest.isEmpty()) {
                if (source == ".") {
                    // A leading "." becomes "0.".
                    return "0."
                }
            }
            //小数点后位数校验
            val dots = dest.toString()
            val tokens = dots.split("\\.".toRegex()).toTypedArray()
            if (tokens.size > 1) {
                // For example, with dest "3.14" and maxLength 2, tokens[1] is "14", so new
                // text after the dot is replaced by nothing.
                if (tokens[1].length == maxLength && dstart > dots.indexOf('.')) return ""
            }
            // Null keeps the typed text unchanged.
            return null
        }
    })
}
