/*
 * Holds SharedPreferences key names and saves or restores the login result. AccountsKey names
 * entries in the "accounts" file, which OrderService reads for its request headers. putToken and
 * getToken instead use the default SPUtils file under KEY_SP_TOKEN.
 */
package com.melnenix.appmain.ui.common

import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.xx.baseutilslibrary.common.SPManager

/*
* 全局变量类
* */
class Constant {
    object AccountsKey {
        /**
         * 登录成功后会保存的sharedPreference的名字
         */
        const val FILE_NAME = "accounts"
        /**
         * 判断是否登录的key
         */
        const val KEY_IS_LOGIN = "isLogin"
        /**
         * 令牌token的key
         */
        const val KEY_TOKEN = "apisigns"
        /**
         * User_id
         */
        const val KEY_USER_ID = "userID"
        /**
         * 长token
         */
        const val KEY_LONG_TOKEN = "signlogins"
        /**
         * 商家版 账号
         */
        const val BUSINESS_PWS = "Business"
        /**
         * 环信 账号
         */
        const val KEY_HUAN_XIN = "huanXin"
        /**
         * 是否实名认证
         */
        const val KEY_IS_ENTITY_VERIFY = "isIdentityVerify"
        /**
         * 实名认证的提示语
         */
        const val KEY_ENTITY_VERIFY_HINT = "identityVerifyHint"
        /**
         * 手机号
         */
        const val KEY_PHONE = "phone"
    }

    /**
     *
     * 描述：登录之后保存Token
     */
    fun putToken(tokenBean: LoginBean) {
        // The whole LoginBean is kept as JSON so getToken can rebuild it, while the SPManager copy
        // under the same key holds only sign_apis.
        SPUtils.getInstance().put(KEY_SP_TOKEN, Gson().toJson(tokenBean))
        SPManager.put(KEY_SP_TOKEN, tokenBean.sign_apis)
    }

    /**
     *
     * 描述：获得保存的Token
     */
    fun getToken(): LoginBean? {
        // Reads back what putToken wrote. Both methods and KEY_SP_TOKEN are instance members, so a
        // Constant instance is needed to reach them.
        val token = SPUtils.getInstance().getString(KEY_SP_TOKEN) ?: return null
        return Gson().fromJson(token, LoginBean::class.java)
    }

    //登录的token
    val KEY_SP_TOKEN = "KEY_SP_TOKEN"
    //首页轮播图数据的key
    val KEY_SP_HOME_SLIDER = "KEY_SP_HOME_SLIDER"
    //首页大分类功能
    val KEY_SP_HOME_TOP_CATEGORY = "KEY_SP_HOME_TOP_CATEGORY"
}
