package com.en.httputil.entity

/**
 * Envelope of every RxJava call: status, code and msg, and the reply's data, which may be null.
 * Read-only data (Gson fills it), so a reply of any T also serves as one of T?.
 */
class BaseResponseEntity<out T> : BaseResponseStatusEntity() {
    val data: T? = null
}
