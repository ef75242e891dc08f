package com.en.libcommon.utils

/**
 * Lists sent to the server as one field: the items joined with commas.
 */
object ListToStringUtil {

    /** ["a", "b"] -> "a,b"; null or empty -> "". */
    @JvmStatic
    fun arrayToStrWithComma(list: List<*>?): String = list?.joinToString(",") ?: ""
}
