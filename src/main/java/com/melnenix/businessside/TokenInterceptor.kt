/*
 * Watches each HTTP response in the OkHttp chain and forces a logout when the server says the
 * session is no longer valid. intercept passes the request on and hands the response to
 * isTokenExpired. On true it clears the chat session, stored preferences and push notifications,
 * closes every screen and opens the phone login screen. The response itself is returned to the
 * caller whether or not a logout happened.
 */
package com.melnenix.businessside

import android.content.Intent

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.en.httputil.entity.BaseResponseStatusEntity
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.lxj.xpopup.XPopup
import com.norrorel.modulelogin.activity.LoginPhoneActivity

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Describe:自定义Token拦截器，代理response
 */
class TokenInterceptor : Interceptor {

    private val TAG = "TokenInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (isTokenExpired(response)) {//token失效时退出登录并跳转到登录页
            ToastUtils.showShort("该账号已在其它设备登录，请重新登录")
            // Local data and push state are cleared before the screens close, so nothing from the
            // old account is left when the login screen opens.
            EMUtils.exitLogin()
            SPUtils.getInstance().clear()
            SpConstant.isFistLogin = false
            JPushInterface.setAlias(Utils.getApp(), 0, "shop")
            JPushInterface.clearLocalNotifications(Utils.getApp());
            JPushInterface.clearAllNotifications(Utils.getApp());
            //结束所有Activity
            ActivityUtils.finishAllActivities()
            val intent = Intent(Utils.getApp(), LoginPhoneActivity::class.java)
            // This flag is needed because the intent is started from the application context
            // rather than from an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ActivityUtils.startActivity(intent)
        }
        return response
    }

    /**
     * Returns true only for a successful HTTP response whose JSON code is "-101". Any other code,
     * a non-2xx status or an I/O error gives false.
     */
    private fun isTokenExpired(response: Response): Boolean {
        try {
            if (response.isSuccessful) {
                val body = response.body()
                val source = body!!.source()
                // Asking for up to Long.MAX_VALUE bytes loads the whole body into the source's
                // buffer before it is read.
                source.request(java.lang.Long.MAX_VALUE)
                val buffer = source.buffer()
                var charset = Charset.forName("UTF-8")
                val contentType = body.contentType()
                if (contentType != null) {
                    // A charset named in the Content-Type header is used; otherwise the UTF-8
                    // default stays.
                    charset = contentType.charset(Charset.forName("UTF-8"))!!
                }
                // Reading from a clone leaves the original buffered bytes in place, so code
                // downstream can still read the body.
                val bodyString = buffer.clone().readString(charset)
                // Gson returns null for an empty body, and that case counts as not expired.
                val mContentBean: BaseResponseStatusEntity = Gson().fromJson(bodyString, BaseResponseStatusEntity::class.java) ?: return false
                when (mContentBean.code) {
                    "-101" -> {
                        return true
                    }
                    "30005" -> {
                        // The popup is built on the top Activity and cannot be closed by back
                        // press or an outside tap. After it is shown the when ends without
                        // returning, so the method still returns false.
                        XPopup.Builder(ActivityUtils.getTopActivity()).dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .asCustom(HttpExceptionPopup(ActivityUtils.getTopActivity(), mContentBean.msg!!)).show()
                    }
                    else -> return false
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            // A body that is not JSON is only logged, and the response then counts as not expired.
            e.printStackTrace()
        }
        return false
    }
}
