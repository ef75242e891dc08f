/*
 * Runs before ARouter navigations with priority 1 and either lets them continue or, for a route
 * marked as needing login while the user is logged out, opens the login account page and
 * interrupts the original navigation.
 */
package com.en.libcommon

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SPUtils

/**
 * ARouter跳转拦截
 */
@Interceptor(priority = 1)
class ARouterLoginInterceptor : IInterceptor {
    private lateinit var mContext: Context

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // Only postcards whose extra equals ARouterUrl.NEED_LOGIN need a login. The state
        // comes from the "is_login" preference, which defaults to false.
        if (postcard!!.extra == ARouterUrl.NEED_LOGIN) {
            val isLogin = SPUtils.getInstance().getBoolean("is_login",false)
            if (isLogin) {
                callback!!.onContinue(postcard)
            } else {
                // 拦截
                ARouter.getInstance().build(ARouterUrl.ModuleLogin.AROUTER_URL_LOGIN_LOGINACCONUTACTIVITY).navigation(mContext)
                // onInterrupt ends the original navigation, so the caller never reaches the
                // protected page; the login page was already started above.
                callback!!.onInterrupt(RuntimeException("Login required"))
            }

        } else {
            // 不拦截
            callback!!.onContinue(postcard)
        }
    }

    override fun init(context: Context?) {
        // process uses this context to open the login page, so it must be set before any redirect
        // happens.
        mContext = context!!
    }
}
