package com.norrorel.moduleshop

import com.en.libcommon.sp.SpConstant
import com.melnenix.businessside.AppTestSupport
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/** Reads a path's data from the stand-in server as the logged-in merchant (to see what a write changed). */
fun serverData(path: String): Any? {
    val reply = OkHttpClient().newCall(
        Request.Builder().url("http://127.0.0.1:${AppTestSupport.server.port}/apishop/$path")
            .header("token", SpConstant.token).post(FormBody.Builder().build()).build()
    ).execute().body()!!.string()
    return JSONObject(reply).get("data")
}

/**
 * Waits until the app has had no request running for a while (replies still on their way would land
 * in the next test): the mall tests end with it.
 */
fun settle() {
    var quiet = 0
    AppTestSupport.waitFor("the app's requests to end") {
        if (com.en.httputil.manager.HttpManager.instance.mOkHttpClient!!.dispatcher().runningCallsCount() == 0) quiet++ else quiet = 0
        quiet >= 10
    }
}
