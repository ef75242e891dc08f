package com.en.httputil.entity

/**
 * Envelope of a coroutine (suspend) call: status "1" is success, code, msg, and the reply's data.
 */
class BaseBean<T>(
    var status: String?,
    var code: String?,
    var msg: String?,
    var data: T
)

/** The server accepted the request. */
fun isSuccess(bean: BaseBean<*>): Boolean = bean.status == BaseResponseStatusEntity.SUCCESS
