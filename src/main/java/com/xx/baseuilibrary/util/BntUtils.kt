package com.xx.baseuilibrary.util

/**
 * Guards against double taps: isFastClick() is true when the last touch was long enough ago.
 */
object BntUtils {
    private const val MIN_CLICK_DELAY_TIME = 500
    private var lastClickTime: Long = 0

    @JvmStatic
    fun isFastClick(): Boolean {
        val curClickTime = System.currentTimeMillis()
        val flag = curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME
        if (flag) lastClickTime = curClickTime
        return flag
    }
}
