/*
 * Turns a stream of BaseResponseEntity values into two abstract callbacks: onCompleted when the
 * status equals SUCCESS, and the two-argument onError for every server-side or transport failure.
 * Loading state is bracketed by the listener methods. onLoadingStart runs when the observer is
 * subscribed. onLoadingFinish runs on completion, on any throwable, or when doCancel is called.
 * Subclasses supply both loading hooks and both result callbacks.
 */
package com.en.httputil.helper

import com.en.httputil.entity.BaseResponseEntity
import com.en.httputil.entity.BaseResponseStatusEntity
import io.reactivex.observers.DefaultObserver
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * http请求回调
 */
abstract class RxHttpObserver<T> : DefaultObserver<BaseResponseEntity<T?>>(), RxHelper.OnLoadingStatusListener {

    protected override fun onStart() {
        onLoadingStart()
    }

    /**
     * 取消订阅
     */
    fun doCancel() {
        // Disposing stops further events from reaching this observer, so onComplete will not
        // follow and the finish hook is called here directly instead.
        cancel()
        onLoadingFinish()
    }

    override fun onComplete() {
        onLoadingFinish()
    }

    override fun onError(throwable: Throwable) {
        onLoadingFinish()
        throwable.printStackTrace()
        if (throwable is HttpException) {     //   HTTP错误
            // HTTP codes other than 500 and 404 pass on the status message and code; the loading
            // state still ends above.
            when (throwable.code()) {
                500, 404 -> onError("服务器错误,请稍后重试")
                else -> onError(throwable.message(), throwable.code().toString())
            }
        } else if (throwable is ConnectException) {
            onError("网络连接异常")
        } else if (throwable is UnknownHostException) {
            onError("网络连接异常")
        } else if (throwable is SocketTimeoutException) {
            onError("连接服务器超时,请稍后重试")
        } else {
            // Any other throwable passes its own message, and its cause's message as the code
            // argument; either may be null.
            onError(throwable.message, throwable.cause?.message)
        }

    }

    override fun onNext(response: BaseResponseEntity<T?>) {
        if (response.status == BaseResponseStatusEntity.SUCCESS) {
            onCompleted(response.msg, response.data)
        } else {
            //对错误 统一   作处理
            if (("30005") == response.code) {
                // Code "30005" is reported with a null message, so the subclass receives only the
                // code and must pick its own text.
                onError(null, response.code)
            } else {
                onError(response.msg, response.code)
            }

        }
    }

    /**
     * 请求失败,需要自行处理
     *
     * @param error 错误信息
     * @param code   错误码
     */
    abstract fun onError(error: String?, code: String? = "")

    /**
     * 请求成功,需要自行处理
     *
     * @param msg  内容
     * @param entity 对象内容
     */
    abstract fun onCompleted(msg: String?, entity: T?)
}
