package com.xx.baseutilslibrary.network.rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Thread switching for the older version's requests: work on io, results on the main thread. */
object RxHelper {
    @JvmStatic
    fun <T> io_main(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
