package com.melnenix.appmain.ui.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date text for the server's Unix timestamps (seconds); other text is shown as it is. */
object DateUtil {
    @JvmStatic
    fun stampToDate(stamp: String?): String {
        val seconds = stamp?.trim()?.toLongOrNull() ?: return stamp ?: ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(seconds * 1000))
    }
}
