/*
 * Supplies a reusable transformer that moves upstream work onto the IO scheduler and delivery onto
 * the Android main thread, plus a loading start and finish callback pair that RxHttpObserver
 * implements.
 */
package com.en.httputil.helper

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述: RxJava帮助类
 */
object RxHelper {
    /**
     * @param <T>
     * @return ObservableTransformer
     */
    fun <T> io_main(): ObservableTransformer<T, T> {
        return ObservableTransformer { tObservable ->
            tObservable.subscribeOn(Schedulers.io())//线程调度器
                    .observeOn(AndroidSchedulers.mainThread())//事件消费回调在主线程
        }
    }

    /**
     * 请求加载状态回调
     *
     */
    interface OnLoadingStatusListener {

        fun onLoadingStart()

        fun onLoadingFinish()

    }
}
