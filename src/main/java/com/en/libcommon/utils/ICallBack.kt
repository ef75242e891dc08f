/*
 * Callback contract: success, or failure with nullable code and message.
 */
package com.en.libcommon.utils

interface ICallBack {
    fun onSuccess()
    fun onFail(code: Int?, message: String?)
}
