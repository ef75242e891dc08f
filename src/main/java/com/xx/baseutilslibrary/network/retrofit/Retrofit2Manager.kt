package com.xx.baseutilslibrary.network.retrofit

import com.en.httputil.gson.GsonConverterFactory
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The older version's Retrofit holder: one client and one Retrofit for the merchant API at
 * the app.host setting + "/apishop/". Callers may replace either; createApi uses both as they are.
 */
class Retrofit2Manager private constructor() {

    var okHttpClient: OkHttpClient? = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    var retrofit: Retrofit? = Retrofit.Builder()
        .baseUrl(System.getProperty("app.host", "https://interface.shop.example")!! + "/apishop/")
        .client(okHttpClient!!)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> createApi(clazz: Class<T>): T = retrofit!!.newBuilder().client(okHttpClient!!).build().create(clazz)

    companion object {
        val instance: Retrofit2Manager by lazy { Retrofit2Manager() }
    }
}
