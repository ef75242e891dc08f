package com.xx.baseutilslibrary.network.rx

import com.xx.baseutilslibrary.entity.BaseResponseEntity
import com.xx.baseutilslibrary.entity.BaseResponseStatusEntity
import io.reactivex.observers.DisposableObserver

/**
 * Observer of one older-envelope request (a Disposable, so a presenter can attach it): status "1"
 * goes to onSuccess(msg, data), any other status or a failure to onError(msg); onEnd runs after
 * either.
 */
class RxHttpObserver<T>(
    private val onSuccess: (msg: String?, data: T?) -> Unit,
    private val onError: (msg: String?) -> Unit,
    private val onEnd: () -> Unit
) : DisposableObserver<BaseResponseEntity<T>>() {

    override fun onNext(t: BaseResponseEntity<T>) {
        if (t.status == BaseResponseStatusEntity.SUCCESS) onSuccess(t.msg, t.data) else onError(t.msg)
    }

    override fun onError(e: Throwable) {
        onError(e.message)
        onEnd()
    }

    override fun onComplete() {
        onEnd()
    }
}
