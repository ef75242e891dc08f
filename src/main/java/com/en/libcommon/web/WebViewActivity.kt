/*
 * Shows either an HTML string or a URL in a WebView that is built in code shortly after the layout
 * appears. initView picks HTML or URL mode from whether a title was passed, then a posted runnable
 * creates the WebView and initX5WebView configures it and loads the content. After each page
 * finishes, a script wires image taps to WebJsInterface, while page file inputs go through
 * chooseFile and come back in onActivityResult to the stored ValueCallback. The back key walks
 * WebView history before closing, and pause, resume and destroy are forwarded to the WebView.
 */
package com.en.libcommon.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.R
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

class WebViewActivity : BaseMvpViewActivity() {


    companion object {
        /**
         * @param title title不为空--- content则是html, title为空---content就是网址的URL
         */
        fun start(context: Context, title: String, html: String) {
            context.startActivity(
                Intent(
                    context,
                    WebViewActivity::class.java
                ).putExtra("title", title).putExtra("content", html)
            )

        }

        /**
         * No title extra is sent, so mTitle is null and initView picks URL mode; an empty url
         * later falls back to the default page in initX5WebView.
         */
        fun start(context: Context, url: String) {
            context.startActivity(
                Intent(
                    context,
                    WebViewActivity::class.java
                ).putExtra("content", url)
            )
        }
    }

    private var LOAD_TYPE_HTML = 0
    private val LOAD_TYPE_URL = 1
    /**
     * Only a starting value; initView overwrites it before the delayed runnable calls
     * initX5WebView, which reads it.
     */
    private var mLoadType = LOAD_TYPE_URL
    /**
     * Both read the launching intent on first access and are null when the extra is absent.
     */
    private val mLoadContent by lazy { intent.getStringExtra("content") }
    private val mTitle by lazy { intent.getStringExtra("title") }


    /**
     * Stays null until the runnable posted in initView runs, which is why the key and lifecycle
     * methods check it first.
     */
    private var webview: WebView? = null


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background)
        // The status bar is made transparent above, so this view is sized to screen width by
        // status bar height to stand in its place.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(R.color.title_background)
        // isEmpty treats null and "" alike, so start(context, "", html) runs in URL mode and loads
        // the html text as a URL.
        if (TextUtils.isEmpty(mTitle)) {
            findViewById<TextView>(R.id.tv_tab_title).text = ""
            mLoadType = LOAD_TYPE_URL
        } else {
            findViewById<TextView>(R.id.tv_tab_title).text = mTitle
            mLoadType = LOAD_TYPE_HTML
        }

        // Android 10 及以上强制使用系统 WebView
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This runs before the WebView is constructed in the posted runnable below.
            QbSdk.forceSysWebView()
        }



        // The WebView is created 10 ms later on the UI thread, after initView and initEvent have
        // returned.
        findViewById<LinearLayout>(R.id.ll_root).postDelayed({
            webview = WebView(mContext)
            findViewById<LinearLayout>(R.id.ll_root).addView(
                webview,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            )

            initX5WebView()
        }, 10)


    }



    override fun initEvent() {


        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initX5WebView() {
        // 设置不用系统浏览器打开,直接显示在当前Webview
        webview!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)

                // Each finished page is a new document without handlers, so the image click script
                // is injected again every time.
                addImageClickListener()

            }

            // Every navigation request is loaded in this same WebView and true is returned, so the
            // system does not hand it to another app.
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {

                if (webView != null) {
                    webView.loadUrl(s) // s: 当前WebView中即将打开的网址
                }
                return true
            }
        }

        webview!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                // Returns early if the layout has no progress view.
                if (findViewById<ProgressBar>(R.id.progress) == null)
                    return
                // Any value below 100 shows the bar again, so it reappears each time a new page
                // starts loading.
                if (newProgress == 100) {
                    // 网页加载完成
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                } else {
                    // 加载中
                    findViewById<ProgressBar>(R.id.progress).progress = newProgress
                    findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                }

            }

            override fun onReceivedTitle(webView: WebView?, title: String?) {
                super.onReceivedTitle(webView, title)
                // Page titles are used only when no title was passed; a title that begins with
                // http is shown as blank instead.
                if (TextUtils.isEmpty(mTitle)) {
                    if (TextUtils.isEmpty(title))
                        findViewById<TextView>(R.id.tv_tab_title).text = ""
                    else {
                        if (title!!.startsWith("http"))
                            findViewById<TextView>(R.id.tv_tab_title).text = ""
                        else
                            findViewById<TextView>(R.id.tv_tab_title).text = title
                    }
                }
            }

            //For Android  >= 5.0
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // The page waits on this callback until it gets a value, which comes from
                // onActivityResult or from onDenied in chooseFile.
                mFileChooserCallBack5 = filePathCallback
                chooseFile()
                return true
            }

            //For Android < 5.0
            override fun openFileChooser(p0: ValueCallback<Uri>?, p1: String?, p2: String?) {
                // Older chooser entry point with a single-Uri callback; it shares chooseFile and
                // the result path with the one above.
                mFileChooserCallBack4 = p0
                chooseFile()
            }
        }


        webview!!.setHorizontalScrollBarEnabled(false);

        val webSetting = webview!!.getSettings()
        // 设置WebView可访问本地文件
        webSetting.setAllowFileAccess(true)
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSetting.setSupportZoom(true)
        webSetting.setBuiltInZoomControls(true)
        webSetting.setUseWideViewPort(true)
        webSetting.setSupportMultipleWindows(false)
        // 设置网页全屏铺满屏幕
        webSetting.setLoadWithOverviewMode(true)
        webSetting.setAppCacheEnabled(true)

        // 设置WebView的文本大小为100%
        webSetting.setTextZoom(100)

        webSetting.setDomStorageEnabled(true)
        webSetting.setJavaScriptEnabled(true)
        webSetting.setGeolocationEnabled(true)
        webSetting.setAllowFileAccess(true)
        webSetting.setAppCacheMaxSize(java.lang.Long.MAX_VALUE)

        // getDir returns a private directory of the app, creating it when missing; the cache,
        // database and geolocation paths each get their own.
        val appCacheDir = this.getDir("appcache", Context.MODE_PRIVATE)
        webSetting.setAppCachePath(appCacheDir.getPath())

        val databaseDir = this.getDir("databases", Context.MODE_PRIVATE)
        webSetting.setDatabasePath(databaseDir.getPath())

        val geolocationDir = this.getDir("geolocation", Context.MODE_PRIVATE)
        webSetting.setGeolocationDatabasePath(geolocationDir.getPath())

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)

        // The name APP must match window.APP in the script injected by addImageClickListener.
        webview!!.addJavascriptInterface(WebJsInterface(this), "APP")

        // In HTML mode the text is shown at the largest size and the string is loaded with no base
        // URL.
        if (mLoadType == LOAD_TYPE_HTML) {

            webSetting.textSize = WebSettings.TextSize.LARGEST
            webview!!.loadDataWithBaseURL(null, mLoadContent, "text/html", "utf-8", null);

        } else
            if (TextUtils.isEmpty(mLoadContent))
                // A null or empty URL falls back to this fixed page.
                webview!!.loadUrl("https://www.baidu.com")
            else
                webview!!.loadUrl(mLoadContent)
    }


    /**
     * Only the one matching the chooser variant that fired is set; both are cleared on denial and
     * on destroy.
     */
    private var mFileChooserCallBack4: ValueCallback<Uri>? = null
    private var mFileChooserCallBack5: ValueCallback<Array<Uri>>? = null
    /**
     * onActivityResult ignores results carrying any other request code.
     */
    private val CHOOSE_FILE_REQUEST_CODE = 12

    private fun chooseFile() {
        // Storage permissions are requested before the picker opens; when a rationale is due, the
        // request is simply repeated.
        PermissionUtils.permission(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    // The picked file comes back through onActivityResult with this request code.
                    startActivityForResult(intent, CHOOSE_FILE_REQUEST_CODE)
                }

                override fun onDenied() {
                    ToastUtils.showShort("权限被拒绝")
                    // Answering null ends the page's pending file request, and clearing both
                    // fields keeps a later chooser from reusing an answered callback.
                    mFileChooserCallBack5?.onReceiveValue(null)
                    mFileChooserCallBack4?.onReceiveValue(null)
                    mFileChooserCallBack5 = null
                    mFileChooserCallBack4 = null
                }
            })
            .rationale { _, shouldRequest -> shouldRequest!!.again(true) }
            .request()
    }


    /**
     * The src array is captured when the script runs, so images added to the page afterwards get
     * no click handler until the next page load injects it again.
     */
    private fun addImageClickListener() {//这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview!!.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");  "
                + "var array=new Array();  "
                + "for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }"
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.APP.openImage(this.src,array);  "
                + "    }  " + "}" + "})()"
        )
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != CHOOSE_FILE_REQUEST_CODE) return
        // A cancelled pick or missing data is answered with null, sent to the callback that
        // matches the running API level.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mFileChooserCallBack5?.onReceiveValue(null)
            else
                mFileChooserCallBack4?.onReceiveValue(null)
            return
        }

        if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
            val uri = data.data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                // The single picked Uri is wrapped in a one-element array for the newer callback
                // type.
                mFileChooserCallBack5!!.onReceiveValue(arrayOf(uri!!))
            else
                mFileChooserCallBack4!!.onReceiveValue(uri)
        }
    }

    //回退事件
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the previous WebView page while history exists; only when there is none
            // does the default handling close the activity.
            if (webview != null && webview!!.canGoBack()) {
                webview!!.goBack() //goBack()表示返回webView的上一页面
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onResume() {
        super.onResume()
        // The WebView may not exist yet if the activity pauses or resumes before the posted
        // runnable has run.
        if(webview != null){
            webview?.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if(webview != null){
            webview?.onPause()
        }
    }

    /**
     * The chooser callbacks are dropped, the WebView's children are removed and it is destroyed,
     * and then its container is emptied before the base class finishes.
     */
    override fun onDestroy() {
        mFileChooserCallBack4 = null
        mFileChooserCallBack5 = null
        if (webview != null) {
            //移除WebView的所有View
            webview!!.removeAllViews()
            webview!!.destroy()
        }
        findViewById<LinearLayout>(R.id.ll_root).removeAllViews()
        super.onDestroy()
    }




    /**
     * Left empty; content loading starts from initView through the posted runnable.
     */
    override fun initData() {
    }


}
