/*
 * Base ViewModel that runs a suspend request returning a BaseBean inside a liveData builder,
 * reports progress through a StateActionEvent LiveData and emits the data only when it is present.
 * Every call posts states in order: LoadState when stateCarried, then a success, empty or error
 * state, then FinishState. Exceptions become user-facing text through httpState, which subclasses
 * may override.
 */
package com.en.libcommon.mvvm.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.en.httputil.ApiFaileException
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.en.libcommon.mvvm.config.isSuccess
import com.en.libcommon.mvvm.entity.BaseBean
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

abstract class BaseViewModel : ViewModel() {
    //业务状态封装
    val mStateLiveData = MutableLiveData<StateActionEvent>()

    fun <T> httpEmit(stateLiveData: MutableLiveData<StateActionEvent>, stateCarried: Boolean = true,
                     block: suspend () -> BaseBean<T>):

            LiveData<T> = liveData {
        try {
            // With stateCarried false, LoadState and the empty checks are skipped, but success,
            // error and finish states are still posted, and null data is emitted.
            if (stateCarried) stateLiveData.value = LoadState
            val bean = block()
            if (isSuccess(bean)) {
                // With emptyList() as data, SuccessEmptyState is posted and nothing is emitted, so
                // observers of the returned LiveData get no value.
                if (bean.data == null && stateCarried) {
                    stateLiveData.value = SuccessEmptyState
                } else if ((bean.data is List<*>) && stateCarried && bean.data.isEmpty()) {
                    stateLiveData.value = SuccessEmptyState
                } else {
                    stateLiveData.value = SuccessState
                    emit(bean.data)
                }
            } else {
                // bean.msg becomes the error text, and no data is emitted.
                stateLiveData.value = ErrorState(bean.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // For example, an HttpException with code 404 posts the server-error message.
            stateLiveData.value = ErrorState(httpState(e))
            LogUtils.e("网络请求异常:" + e.message, e.printStackTrace(), e.toString())
        } finally {
            // This runs after success, failure or exception alike, so FinishState is the last
            // value each call sets.
            stateLiveData.value = FinishState
        }
    }

    /**
     * @return 需要输出到页面的语句
     */
    protected open fun httpState(throwable: Throwable): String {
        // The first matching type wins, and any other throwable gets the generic network message.
        return when (throwable) {
            is ApiFaileException -> {
                throwable.message ?: "网络请求异常,请稍后再试..."
            }
            is HttpException -> {
                // Only 500 and 404 count as server errors; a 502, for example, gets the generic
                // text.
                if (throwable.code() == 500 || throwable.code() == 404) {
                    "服务器错误,请稍后重试..."
                } else {
                    "网络请求异常,请稍后再试..."
                }
            }
            is ConnectException -> {
                "网络连接异常,请稍后重试..."
            }
            is UnknownHostException -> {
                "网络没有连接,请检查网络后重试..."
            }
            is SocketTimeoutException -> {
                "连接接服务器超时,请稍后重试..."
            }
            is JsonParseException -> {
                "Json解析异常..."
            }
            else -> "网络请求异常,请稍后再试..."
        }
    }
}
