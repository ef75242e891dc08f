package com.en.libcommon.utils

import com.blankj.utilcode.util.EncryptUtils

import java.util.Locale

//这里扩展下Kotlin 的string、扩展函数（默认使用Java 的util）

fun String?.encryptMD5ToLowerCase(): String {
    return EncryptUtils.encryptMD5ToString(this).toLowerCase(Locale.ROOT)
}

/**
 * 对支付密码加密
 */
fun String.payPassword() = EncryptUtils.encryptMD5ToString(this).toLowerCase()

/** The same, for callers that pass the password. */
@JvmName("payPasswordOf")
fun payPassword(password: String) = password.payPassword()


/**
 *  对手机号、验证码等等校验
 *  CharSequence  在kotlin 用于字符串表示,可变不可变
 */
fun String?.matchersLength(length: Int): Boolean {
    return !(this.isNullOrEmpty() ||   this?.length != length)
}

/** The same, for callers that pass the text. */
@JvmName("matchersLengthOf")
fun matchersLength(text: String?, length: Int) = text.matchersLength(length)
