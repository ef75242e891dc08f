/*
 * Holds one process-wide HttpManager whose OkHttpClient and Retrofit are built lazily on first
 * access and then reused. mApiConfigProvider must be assigned before mRetrofit or createApi is
 * used. The Retrofit getter throws if the provider is null. The provider also supplies the base
 * URL and its isBeta flag decides whether logging interceptors are added. createApi reads
 * mRetrofit, which reads mOkHttpClient, so a single createApi call builds the whole chain.
 */
package com.en.httputil.manager

import com.en.httputil.LogInterceptor
import com.en.httputil.config.ApiConfigProvider
import com.en.httputil.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * 描述: 请求管理类
 */
open class HttpManager private constructor() {
    var mApiConfigProvider: ApiConfigProvider? = null
    //超时时间
    var TIME_OUT_SECONDS: Long = 60


    var mOkHttpClient: OkHttpClient? = null
        get() {
            // TIME_OUT_SECONDS and isBeta are read only on this first build; changing them
            // afterwards does not affect the cached client.
            if (field == null) {
                val builder = OkHttpClient.Builder()
                        .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                        .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)

                //Http 抓包 拦截器
                if (mApiConfigProvider!!.isBeta) {
                    // BODY level logs full request and response bodies; LogInterceptor is added
                    // after it, and both exist only in beta builds.
                    builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                    //增加 请求参数 输出
                    builder.addInterceptor(LogInterceptor())
                }

                field = builder.build()
            }
            return field
        }

    open var mRetrofit: Retrofit? = null
        get() {
            if (mApiConfigProvider == null) {
                throw NullPointerException("ApiConfigProvider没有被设置")
            }
            if (field == null) {
                field = Retrofit.Builder()
                        .baseUrl(mApiConfigProvider!!.apiBaseUrl)
                        .client(mOkHttpClient!!)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
            }
            return field
        }

    open fun <T> createApi(service: Class<T>): T {
        return mRetrofit?.create(service)!!
    }

    companion object {

        /**
         * SYNCHRONIZED lazy creation yields a single instance even when first accessed from
         * several threads at once.
         */
        val instance: HttpManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpManager()
        }
    }


}
