package com.en.httputil.entity

/**
 * Envelope of a coroutine (suspend) call: status "1" is success, code, msg, and the reply's data.
 * Read-only data, so a reply of any T also serves as one of T?.
 */
class BaseBean<out T>(
    var status: String?,
    var code: String?,
    var msg: String?,
    val data: T
)

/** The server accepted the request. */
fun isSuccess(bean: BaseBean<*>): Boolean = bean.status == BaseResponseStatusEntity.SUCCESS
