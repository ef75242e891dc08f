/*
 * Adds device, token, location and timestamp headers to each OkHttp request before it proceeds.
 * The timestamp comes in seconds from a remote server's Date header. getSign builds an MD5
 * signature over the fixed fields plus the query and form parameters. signSendMsg adds a second
 * sign only for the SMS-sending path, and the sign header stays empty on every other path. The
 * chain proceeds once, with the original request extended by these headers.
 */
package com.en.libcommon.interceptor

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.en.libcommon.sp.SpConstant
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.LinkedList
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestHeaderInterceptor : Interceptor {
    private val key = "YOUR_SIGN_KEY"
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val httpUrl: HttpUrl = request.url()

        // getCurrentTime returns milliseconds, so dividing by 1000 gives seconds; for example,
        // 1700000000123 becomes 1700000000. The same value feeds both the header and the
        // signature, which keeps them consistent.
        val timestamp: String = (getCurrentTime().toLong() / 1000).toString()
        //----------设置Header---------------
        val SPUtils: SPUtils = SPUtils.getInstance()
        //令牌
        val token = SpConstant.token
        val lat = SPUtils.getString("request_header_lat")!!
        val lon = SPUtils.getString("request_header_lon")!!
        val appVersion = "v237"
        val AndroidID: String = DeviceUtils.getAndroidID()
        var signature =
            getSign(request, httpUrl, timestamp, appVersion, AndroidID, token)
        //短信请求签名处理多一次签名
        val path = chain.request().url()!!.encodedPath()
        var sign = ""
        // The encoded path must match exactly; any other path sends an empty sign header.
        if (path == "/apishop/Common/sendSms") {
            sign = signSendMsg(request, appVersion, AndroidID)
        }
        // The signature is lowercased here, because getSign returns the MD5 hex as the library
        // produces it.
        val response: Response = chain.proceed(
            request.newBuilder()
                .addHeader("token", token)
                .addHeader("deviceid", AndroidID)
                .addHeader("devicetype", "2")
                .addHeader("appversion", appVersion)
                .addHeader("longitude", lon)
                .addHeader("latitude", lat)
                .addHeader("timestamp", timestamp)
                .addHeader("signature", signature.toLowerCase())
                .addHeader("sign", sign)
                .build()
        )

        return response
    }


    //获取网络时间
    private fun getCurrentTime(): String {
        var timestamp: String ?= null
        try {
            val url: URL = URL("http://www.baidu.com") //取得资源对象
            val uc: URLConnection = url.openConnection() //生成连接对象
            try {
                uc.connect() //发出连接
                val ld: Long = uc.getDate() //取得网站日期时间
                timestamp = ld.toString()
            } finally {
                (uc as? HttpURLConnection)?.disconnect()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while opening or connecting falls back to the device clock, which is
            // also in milliseconds.
            timestamp = (System.currentTimeMillis()).toString()
        }

        return timestamp!!
    }


    private fun getSign(
        request: Request,
        httpUrl: HttpUrl,
        ts: String,
        av: String,
        did: String,
        token: String
    ): String {
        // 签名规则
        /*
         1、先根据非file参数的key值对参数进行字母序排列。
        字母序规则：将所有元素排序按照“先由字符”“再由字母”的顺序排列，若首字母相同，
        则以此往后的每一位字再进行比较,比较靠前的放在前面，相同的按照原顺序排列 。统一编码

        2、然后根据参数key-value规则进行拼接如：appversion=...deviceid=...
        devicetype=2mobile=...。
        注意：key-value之间不需要加": " 和逗号”，“ ，直接拼接。

        3、POST请求中如果有files参数不参与签名。
        */
        val map = LinkedHashMap<String, String>()
        // The fixed fields go in first. A query or form parameter with the same name replaces the
        // value but keeps the key's slot; form values are added last, so they win.
        map["appversion"] = av
        map["deviceid"] = did
        map["devicetype"] = "2"

        map["timestamp"] = ts

        map["token"] = token
        //get请求参数添加到map
        val queryParameterNames = httpUrl.queryParameterNames()
        for (queryParameterName in queryParameterNames) {
            val va = httpUrl.queryParameter(queryParameterName)!!
            map[queryParameterName] = va.trim()
        }
        //post请求的参数不是在 url上，而是在请求体中，如果是表格提交，对应的RequestBody是FormBody。
        if (request.body() is FormBody) {
            val formBody: FormBody = request.body() as FormBody
            for (i in 0 until formBody.size()) {
                val name = formBody.name(i)
                val value = formBody.value(i)
                map[name] = value.trim()
            }
        }

        //排序

        val list = LinkedList<String>()
        for (i in map.entries) {
            list.add(i.key)
        }
        // Natural String order compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones; for example, "Zip" comes before "appversion".
        list.sort()

        val sb = java.lang.StringBuilder()
        // The class-level key wraps the whole string. Inside the loop, the loop variable shadows
        // it, so the parameter name is appended instead. Example: K +
        // "appversion=v237deviceid=...devicetype=2timestamp=...token=..." + K.
        sb.append(key)
        for (key in list) {
            sb.append(key)
            sb.append("=" + map[key])
        }
        sb.append(key)

        return EncryptUtils.encryptMD5ToString(sb.toString())

    }


    private fun signSendMsg(
        request: Request,
        av: String,
        did: String
    ): String {
        // Unlike getSign, these fields are joined with colons, and mobile comes last; without a
        // mobile form field, the string ends at "mobile=".
        var signStr = "appversion="+av + ":" + "deviceid="+did + ":" +"devicetype=2" + ":" +"mobile="
        var sign = ""
        //先挂上mobile
        if (request.body() is FormBody) {
            val formBody: FormBody = request.body() as FormBody
            for (i in 0 until formBody.size()) {
                val name = formBody.name(i)
                val value = formBody.value(i)
                if (name == "mobile") {
                    // Every field named mobile is appended, so repeated fields are concatenated.
                    signStr = signStr + value
                }

            }
        }


        // The hash runs twice: the lowercased MD5 of the field string, followed by the SMS key, is
        // hashed again and lowercased.
        sign = EncryptUtils.encryptMD5ToString(signStr).toLowerCase()
        sign = EncryptUtils.encryptMD5ToString(sign + "YOUR_SMS_SIGN_KEY")
        sign = sign.toLowerCase()
        return sign
    }


}
