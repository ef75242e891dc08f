package com.xx.baseutilslibrary.extensions

import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.RxHttpObserver
import io.reactivex.Observable

/**
 * Sends an older-envelope request on io and reports on the main thread: success(msg, data) for
 * status "1", error(msg) otherwise; loading gets the observer when it subscribes; complete at the end.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Observable<out BaseResponseEntity<out T>>.handler(
    success: (msg: String?, data: T?) -> Unit,
    error: (msg: String?) -> Unit,
    loading: (RxHttpObserver<T>) -> Unit,
    complete: () -> Unit
) {
    val observer = RxHttpObserver<T>(success, error, complete)
    loading(observer)
    (this as Observable<BaseResponseEntity<T>>).compose(RxHelper.io_main<BaseResponseEntity<T>>()).subscribe(observer)
}

/** The same with the request first, for a request that may be missing (then nothing is sent). */
@JvmName("handlerOf")
fun <T> handler(
    observable: Observable<out BaseResponseEntity<out T>>?,
    onSuccess: (msg: String?, data: T?) -> Unit,
    onError: (msg: String?) -> Unit,
    onStart: (RxHttpObserver<T>) -> Unit,
    onEnd: () -> Unit
) {
    observable?.handler(onSuccess, onError, onStart, onEnd)
}
