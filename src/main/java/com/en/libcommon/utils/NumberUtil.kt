/*
 * Formats a numeric string or a Double as text with two decimals, giving "0.00" for null or empty
 * input.
 */
package com.en.libcommon.utils

object NumberUtil {

    fun forMatDouble(distance: String?): String {
        if (distance == null || distance.isEmpty()) return "0.00"
        return String.format("%.2f", distance.toDouble())
    }

    fun forMatDouble(distance: Double?): String {
        return forMatDouble(distance?.toString())
    }
}
