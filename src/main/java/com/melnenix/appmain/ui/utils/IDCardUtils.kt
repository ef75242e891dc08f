/*
 * Returns false at the first failed step: pattern, a strict parse of the eight birth-date digits,
 * then the weighted check.
 */
package com.melnenix.appmain.ui.utils

import java.text.SimpleDateFormat
import java.util.Locale

/** Checks a mainland 18-character ID number: form, birth date and the ISO 7064 check character. */
object IDCardUtils {
    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private const val CHECKS = "10X98765432"

    @JvmStatic
    fun is18ByteIdCardComplex(idCard: String?): Boolean {
        if (idCard == null || !idCard.matches(Regex("\\d{17}[0-9Xx]"))) return false
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA).apply { isLenient = false }
        try {
            format.parse(idCard.substring(6, 14))
        } catch (e: Exception) {
            return false
        }
        var sum = 0
        for (i in 0 until 17) sum += (idCard[i] - '0') * WEIGHTS[i]
        // The weighted sum of the first 17 digits modulo 11 indexes CHECKS: a sum of 189 leaves 2,
        // so the last character must be 0; a lower-case x counts as X.
        return CHECKS[sum % 11] == Character.toUpperCase(idCard[17])
    }
}
