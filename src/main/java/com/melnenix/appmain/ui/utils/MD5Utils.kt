package com.melnenix.appmain.ui.utils

import java.nio.charset.Charset
import java.security.MessageDigest

/** Lower-case hex MD5 of a text in the given charset. */
object MD5Utils {
    @JvmStatic
    fun MD5Encode(origin: String, charsetName: String?): String {
        val bytes = if (charsetName.isNullOrEmpty()) origin.toByteArray() else origin.toByteArray(Charset.forName(charsetName))
        return MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }
}
