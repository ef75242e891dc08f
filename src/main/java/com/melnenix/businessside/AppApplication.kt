/*
 * Sets process-wide defaults before any screen runs. The init block sets the pull-to-refresh
 * defaults as soon as the instance is constructed, and attachBaseContext installs multidex before
 * onCreate. onCreate then starts utilities, push, the OCR token request and routing in every
 * process. HTTP client setup and the chat and web-view SDK setup run only in the main process, the
 * latter two on a background thread. The class also takes user exception callbacks from the chat
 * helper, but leaves them empty.
 */
package com.melnenix.businessside

import android.app.Application
import android.content.Context
import android.graphics.Color

import androidx.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.en.httputil.config.ApiConfigProvider
import com.en.httputil.manager.HttpManager
import com.en.libcommon.ARouterRoutes
import com.en.libcommon.interceptor.RequestHeaderInterceptor
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.helper.DemoHelper
import com.hyphenate.easeui.helper.OnUserException
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.smtt.sdk.QbSdk

class AppApplication : Application(), OnUserException{

    /**
     * Runs in the constructor, before attachBaseContext and onCreate, so the refresh defaults are
     * in place before any refresh layout can be created.
     */
    init {

        //默认全局样式
        //设置全局的Footer构建器
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.setEnableLoadMore(true);
            //上拉加载更多 true 启用  false禁用
            layout.setEnableAutoLoadMore(true)
            layout.setPrimaryColors(0);
            layout.setEnableLoadMoreWhenContentNotFull(false)
        };
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context).setAccentColor(Color.parseColor("#999999"))//主要颜色；
        };
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setAccentColor(Color.parseColor("#999999"))//主要颜色；
        };
    }
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so classes in secondary dex files can load once
        // onCreate runs.
        MultiDex.install(base)
    }
    override fun onCreate() {
        super.onCreate()

        // Comes first because helpers used later, such as SPUtils and ProcessUtils, and
        // Utils.getApp elsewhere, read the application set here.
        Utils.init(this)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(this)

        // 百度OCR
        OCR.getInstance(this).initAccessToken(object : OnResultListener<AccessToken> {


            override fun onResult(p0: AccessToken?) {
                LogUtils.e("======注册成功:")
            }

            override fun onError(p0: OCRError?) {
                LogUtils.e("======注册失败:",this@AppApplication.applicationInfo.nativeLibraryDir,p0?.errorCode)
            }

        }, applicationContext)

        // Only the main process configures the HTTP manager; other processes keep its defaults.
        if (ProcessUtils.isMainProcess()){
            initHttpUtil()
        }

        // The routes kapt generated, registered as ARouter's register plugin would on a device.
        ARouterRoutes.register()
        ARouter.init(this)

        if (ProcessUtils.isMainProcess()){
            // Chat and X5 setup run off the main thread at background priority so they do not hold
            // up startup; the sleep afterwards only blocks this worker thread.
            Thread{
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
                initHX()
                initX5()
                Thread.sleep((2*1000).toLong())
            }.start()
        }



    }


    /**
     * Sets the host provider, then rebuilds the existing OkHttp client with the header and token
     * interceptors added. If mOkHttpClient is null, the safe-call chain yields null and null is
     * stored back.
     */
    private fun initHttpUtil(){

        HttpManager.instance.mApiConfigProvider = object :ApiConfigProvider{
            override fun getDebugHost(): String {

                return "https://apitest.shop.example"
            }
            override fun getReleaseHost(): String {
                // The setting app.host points the app at another server (this machine in tests).
                return System.getProperty("app.host", "https://interface.shop.example")!!
            }
            override fun isDebug(): Boolean {
                return false
            }

            override fun isBeta(): Boolean {
                return false
            }

            override fun getApiRelativePath(): String {
                return "/apishop/"
            }

        }

        // 添加请求头和token拦截器
        var mOkHttpClient = HttpManager.instance.mOkHttpClient?.
            newBuilder()?.addInterceptor(RequestHeaderInterceptor())?.
            addInterceptor(TokenInterceptor())?.
            build()
        HttpManager.instance.mOkHttpClient = mOkHttpClient

    }


    private fun initX5(){

        QbSdk.initX5Environment(this, object :QbSdk.PreInitCallback{
            override fun onViewInitFinished(p0: Boolean) {
            }
            override fun onCoreInitFinished() {

            }
        })
    }

    private fun initHX(){
        // easemob hx
        DemoHelper.getInstance().init(this, false)
        DemoHelper.getInstance().setOnUserException(this)

        val options = EaseUI.getInstance().avatarOptions
        options.avatarShape = 2
        // If the saved is_login flag is false but the chat SDK still holds a session, that session
        // is logged out so the two states agree.
        if (!SPUtils.getInstance().getBoolean("is_login")&&DemoHelper.getInstance().isLoggedIn()){
            DemoHelper.getInstance().logout(false, null)
        }
    }

    /**
     * Left empty, so user exceptions reported through DemoHelper have no effect here.
     */
    override fun onUserException(exception: String?) {
    }
}
