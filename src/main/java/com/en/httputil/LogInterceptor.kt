/*
 * Writes one debug log line for each request and then passes the request on unchanged. The line
 * holds the method and URL and, for a form body, every field.
 */
package com.en.httputil

import com.blankj.utilcode.util.LogUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method, URL and form fields (beta builds only).
 */
class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = StringBuilder()
        val body = request.body()
        if (body is FormBody) {
            // Fields are written as name=value, each followed by a space (a=1 b=2 ). Any other
            // body type adds nothing.
            for (i in 0 until body.size()) params.append(body.name(i)).append('=').append(body.value(i)).append(' ')
        }
        LogUtils.d("${request.method()} ${request.url()} $params")
        return chain.proceed(request)
    }
}
