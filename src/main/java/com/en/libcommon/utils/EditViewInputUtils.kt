package com.en.libcommon.utils

import android.text.InputFilter
import android.widget.EditText

/**
 * Input limits of the name and title fields.
 */
object EditViewInputUtils {

    /** At most maxLength characters, and no emoji. */
    @JvmStatic
    fun setEtFilter(editText: EditText, maxLength: Int) {
        val noEmoji = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) return@InputFilter ""
            }
            null
        }
        editText.filters = arrayOf(noEmoji, InputFilter.LengthFilter(maxLength))
    }
}
