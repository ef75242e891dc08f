package com.en.libcommon.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of amount fields: refuses a second decimal point and more than decimalDigits
 * digits after the point.
 */
class PointLengthFilter(private val decimalDigits: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
                dest.subSequence(dend, dest.length)
        val point = result.indexOf('.')
        if (point < 0) return null
        if (result.indexOf('.', point + 1) >= 0) return ""
        if (result.length - point - 1 > decimalDigits) return ""
        return null
    }
}
