/*
 * Gives view models a shared way to run a suspend request that returns BaseBean and to report its
 * progress through a StateActionEvent LiveData. Each helper sets LoadState first when stateCarried
 * is true. It then sets a success, empty or error state from the response, and sets FinishState
 * last in a finally block. emit and httpEmit wrap the call in a liveData builder that starts once
 * the result is observed, while launch starts at once in viewModelScope. Thrown exceptions become
 * user-facing text through httpState.
 */
package com.en.libcommon.mvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.httputil.ApiFaileException
import com.en.httputil.entity.BaseBean
import com.en.httputil.entity.isSuccess
import com.en.libcommon.mvvm.config.ErrorState
import com.en.libcommon.mvvm.config.FinishState
import com.en.libcommon.mvvm.config.LoadState
import com.en.libcommon.mvvm.config.StateActionEvent
import com.en.libcommon.mvvm.config.SuccessEmptyState
import com.en.libcommon.mvvm.config.SuccessState
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * 封装了请求loading
 * 请求失败的统一处理
 */
abstract class BaseViewModel: ViewModel() {

    /**
     * 页面状态
     * @return LiveData
     */
    val mStateLiveData = MutableLiveData<StateActionEvent>()

    /**
     * 请求逻辑
     * @param stateLiveData MutableLiveData<StateActionEvent> ui数据 统一信息LiveData
     * @param block SuspendFunction0<BaseBean<T>> 接口请求逻辑
     *
     * @return LiveData<T>
     */
    @Deprecated("请采用httpEmit")
    fun <T> emit(stateLiveData: MutableLiveData<StateActionEvent> = mStateLiveData, stateCarried: Boolean = true, block: suspend () -> BaseBean<T>): LiveData<T> = liveData {
        try {
            // LoadState and SuccessEmptyState depend on stateCarried, but SuccessState and
            // ErrorState are set either way.
            if (stateCarried) stateLiveData.value = LoadState
            val response = block()
            if (isSuccess(response)) {
                stateLiveData.value = SuccessState
                // This is the LiveDataScope emit rather than this method; it delivers data to the
                // returned LiveData, null included.
                emit(response.data)
                // This is set after SuccessState, so an empty result reaches observers as
                // SuccessState followed by SuccessEmptyState.
                if (response.data == null && stateCarried) {
                    stateLiveData.value = SuccessEmptyState
                }
            } else {
                // A response failing isSuccess emits nothing to the returned LiveData; only its
                // msg reaches the UI, through ErrorState.
                stateLiveData.value = ErrorState(response.msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            stateLiveData.value = ErrorState(httpState(e))
        } finally {
            // This runs after success, failure and exception alike, so observers can end the
            // loading UI on this state.
            stateLiveData.value = FinishState
        }
    }

    /**
     * 请求逻辑
     *
     * @param stateLiveData MutableLiveData<StateActionEvent> ui数据 统一信息LiveData
     * @param data MutableLiveData<T> 统一返回的livedata对象
     * @param block SuspendFunction0<BaseBean<T>> 接口请求逻辑
     *
     */
    @Deprecated("请采用httpEmit")
    fun <T> launch(stateLiveData: MutableLiveData<StateActionEvent> = mStateLiveData, stateCarried: Boolean = true, data: MutableLiveData<T>? = null, block: suspend () -> BaseBean<T>) {
        // viewModelScope runs on the main dispatcher, so the value writes below happen on the main
        // thread, and the work stops when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                if (stateCarried) stateLiveData.value = LoadState
                val response = block()
                if (isSuccess(response)) {
                    stateLiveData.value = SuccessState
                    // postValue delivers the result later, so observers of data may get it after
                    // the state updates that follow.
                    data?.postValue(response.data)
                    if (response.data == null && stateCarried) {
                        stateLiveData.value = SuccessEmptyState
                    }
                } else {
                    stateLiveData.value = ErrorState(response.msg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                stateLiveData.value = ErrorState(httpState(e))
            } finally {
                stateLiveData.value = FinishState
            }
        }
    }


    /**
     * 带有统一返回错误数据
     */
    fun <T> httpEmit(stateLiveData: MutableLiveData<StateActionEvent>, stateCarried: Boolean = true, block: suspend () -> BaseBean<T>): LiveData<T> = liveData {
        try {
            if (stateCarried) stateLiveData.value = LoadState
            val response = block()
            if (isSuccess(response)) {
                val data=response.data

                // An empty list counts as empty: emptyList() gives SuccessEmptyState and listOf(1)
                // gives SuccessState; with stateCarried false, even null data gives SuccessState.
                if(stateCarried && (data == null ||(data is List<*> && data.isEmpty()))){
                    stateLiveData.value = SuccessEmptyState
                }else{
                    stateLiveData.value = SuccessState
                }
                // Here the state is set before the value is emitted, the reverse of the order in
                // emit above.
                emit(data)
            } else {
                stateLiveData.value = ErrorState(response.msg)
            }
        } catch (e: CancellationException) {
            // This is rethrown so that a cancelled block, such as a stopped liveData builder, is
            // not reported as a network error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            stateLiveData.value = ErrorState(httpState(e))
            LogUtils.e("网络请求异常:${e.message}")
            ToastUtils.showShort(e.message)
            // After an exception, observers still receive a value, null, whereas a non-success
            // response emits nothing.
            emit(null as T)
        } finally {
            stateLiveData.value = FinishState
        }
    }


    /**
     * 统一网络错误处理
     */
    fun httpState(throwable: Throwable): String {
        // The first matching branch wins, and every result is text meant to be shown to the user.
        return when (throwable) {
            is ApiFaileException -> throwable.message ?: "网络请求异常,请稍后再试..."
            is HttpException -> {
                // Only 500 and 404 get the server message; a 503, for example, falls through to
                // the generic text.
                when (throwable.code()) {
                    500, 404 -> "服务器错误,请稍后重试..."

                    else -> "网络请求异常,请稍后再试..."
                }
            }
            is ConnectException -> "网络连接异常,请稍后重试..."
            is UnknownHostException -> "网络没有连接,请检查网络后重试..."
            is SocketTimeoutException -> "连接接服务器超时,请稍后重试..."
            is JsonParseException -> "Json解析异常..."
            else -> "网络请求异常,请稍后再试..."
        }
    }
}
