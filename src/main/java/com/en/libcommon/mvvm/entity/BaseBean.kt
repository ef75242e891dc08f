package com.en.libcommon.mvvm.entity

/**
 * Envelope of a coroutine (suspend) call of the MVVM pages: status "1" is success, code, msg, and
 * the reply's data. Read-only data, so a reply of any T also serves as one of T?.
 */
class BaseBean<out T>(
    var status: String?,
    var code: String?,
    var msg: String?,
    val data: T
)
