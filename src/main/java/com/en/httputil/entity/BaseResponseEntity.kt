package com.en.httputil.entity

/**
 * Envelope of every RxJava call: status, code and msg, and the reply's data, which may be null.
 */
class BaseResponseEntity<T> : BaseResponseStatusEntity() {
    var data: T? = null
}
