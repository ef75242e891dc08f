package com.en.libcommon.utils

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils

/**
 * Phone number and password helpers of the forms.
 */
object PhoneUtils {

    /**
     * 13812345678 -> 138****5678; a shorter value is returned as it is.
     */
    @JvmStatic
    fun HideMobile(mobile: String?): String {
        if (mobile == null || mobile.length < 11) return mobile ?: ""
        return mobile.substring(0, 3) + "****" + mobile.substring(7)
    }

    /**
     * Opens the dialer with the number.
     */
    @JvmStatic
    fun call(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ActivityUtils.startActivity(intent)
    }

    /**
     * A password must hold both letters and digits, and nothing else.
     */
    @JvmStatic
    fun passwordIsCorrect(password: String?): Boolean {
        return password != null && password.matches(Regex("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]+$"))
    }
}
