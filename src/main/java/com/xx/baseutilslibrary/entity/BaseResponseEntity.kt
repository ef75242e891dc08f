/*
 * Response wrapper that adds an optional data payload to the status and message kept by
 * BaseResponseStatusEntity; the two-argument constructor leaves data null.
 */
package com.xx.baseutilslibrary.entity

class BaseResponseEntity<out T : Any?> : BaseResponseStatusEntity {

    var data: @UnsafeVariance T? = null

    constructor(status: String, msg: String) : super(status, msg)

    constructor(status: String, msg: String, data: T?) : super(status, msg) {
        this.data = data
    }

    constructor(status: Int, msg: String, data: T?) : super(status, msg){
        this.data = data
    }
}
