/*
 * Hosts a web page inside a fragment, showing either an HTML string or a URL from the arguments
 * bundle that the two companion factories fill. initView builds the WebView shortly after layout
 * and hands it to initX5WebView, which wires the page-loading, progress and file-picker callbacks,
 * sets up the settings and loads the content. When a page asks for a file, its callback is kept in
 * one of two fields, chooseFile asks for storage permission and opens a picker, and
 * onActivityResult returns the picked Uri through that kept callback. The lifecycle overrides pass
 * resume, pause and destroy on to the WebView.
 */
package com.en.libcommon.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.R
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment

class WebViewFragment:BaseMvpViewFragment(){

    //5.0以下文件返回
    private var mFileChooserCallBack4: ValueCallback<Uri>? = null
    //5.0以上文件返回
    private var mFileChooserCallBack5: ValueCallback<Array<Uri>>? = null

    /**
     * Stays null until the delayed task in initView creates it, so callers reach it through safe
     * calls.
     */
    private var webview: WebView? = null
    /**
     * Read lazily from the arguments on first access; requireArguments throws if the fragment was
     * made without a bundle, so instances should come from the companion factories.
     */
    private val mHtml: String? by lazy { requireArguments().getString("html") }
    /**
     * Used only when mHtml is null or empty.
     */
    private val mUrl: String? by lazy { requireArguments().getString("url") }
    /**
     * Links the picker started in chooseFile to the matching branch in onActivityResult.
     */
    private val CHOOSE_FILE_REQUEST_CODE: Int = 12


    override fun getFragmentLayoutId(): Int {
        return R.layout.activity_webview
    }


    override fun initView(view: View?) {
        requireView().findViewById<RelativeLayout>(R.id.rl_del_bar).visibility = View.GONE
        // On Android 10 and later QbSdk is told to use the system WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            QbSdk.forceSysWebView()
        }
        // The WebView is created and attached 10 ms after posting to the root layout, so it does
        // not exist for the rest of initView, and initX5WebView has to run inside this task.
        requireView().findViewById<LinearLayout>(R.id.ll_root).postDelayed({
            webview = WebView(mContext)
            requireView().findViewById<LinearLayout>(R.id.ll_root).addView(
                webview, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            initX5WebView()
        }, 10)

    }

    override fun initData() {
    }

    override fun initEvent(view: View?) {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initX5WebView() {
        webview?.webViewClient = object : WebViewClient() {
            // 防止加载网页时调起系统浏览器
            override fun shouldOverrideUrlLoading(webViewx: WebView?, url: String?): Boolean {
                // Loading the URL in the same view and returning true keeps every navigation
                // inside this WebView.
                webViewx?.loadUrl(url)
                return true
            }

            override fun onPageFinished(webViewx: WebView?, url: String?) {
                super.onPageFinished(webViewx, url)
                // The image script runs after each page finishes because it can only find img tags
                // that are already in the document.
                addImageClickListener()
            }
        }

        webview?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(webViewx: WebView?, progress: Int) {
                // At 100 the bar is hidden; any lower value shows it with the current progress, so
                // a new load brings it back.
                if (progress == 100) {
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                } else {
                    requireView().findViewById<ProgressBar>(R.id.progress).progress = progress
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                }
            }

            override fun onShowFileChooser(
                p0: WebView?,
                p1: ValueCallback<Array<Uri>>?,
                p2: FileChooserParams?
            ): Boolean {
                // The callback is stored before chooseFile so that onActivityResult or onDenied
                // can answer it later; returning true tells the engine the app will deliver the
                // result.
                mFileChooserCallBack5 = p1
                chooseFile()
                return true
            }

            // 旧版内核通过该方法打开文件管理器
            override fun openFileChooser(valueCallback: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
                mFileChooserCallBack4 = valueCallback
                chooseFile()
            }


        }

        webview?.isHorizontalScrollBarEnabled = false
        // The !! is safe to reach here because this method runs only after the WebView was
        // assigned in initView's delayed task.
        webview?.settings!!.apply {
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(false)
            builtInZoomControls = false
            useWideViewPort = true
            setSupportMultipleWindows(false)
            loadWithOverviewMode = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            setAppCacheMaxSize(java.lang.Long.MAX_VALUE)
            // Context.getDir creates each private directory if it is missing, and the cache,
            // database and geolocation paths point there.
            val appCacheDir = activity?.getDir("appcache", Context.MODE_PRIVATE)?.path
            setAppCachePath(appCacheDir)
            val databaseDir = activity?.getDir("databases", Context.MODE_PRIVATE)?.path
            databasePath = databaseDir
            val geolocationDir = activity?.getDir("geolocation", Context.MODE_PRIVATE)?.path
            setGeolocationDatabasePath(geolocationDir)
            pluginState = WebSettings.PluginState.ON_DEMAND
        }
        // Exposes WebJsInterface to page script as window.APP, the name the injected image script
        // calls openImage on.
        webview?.addJavascriptInterface(WebJsInterface(mContext), "APP")
        // HTML takes priority over the URL: non-empty mHtml loads with the largest text size and
        // no base URL, and an empty mUrl falls back to a fixed default page.
        if (!TextUtils.isEmpty(mHtml)) {
            webview?.settings?.textSize = WebSettings.TextSize.LARGEST
            webview?.loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null)
        } else if (TextUtils.isEmpty(mUrl)) {
            webview?.loadUrl("https://www.baidu.com")
        } else {
            webview?.loadUrl(mUrl)
        }
    }

    /**
     * Asks for both storage permissions. On grant it opens a picker for any openable file type. On
     * denial it answers both pending callbacks with null so the page's file input is released. The
     * rationale hook asks again straight away.
     */
    private fun chooseFile() {
        PermissionUtils.permission(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onDenied() {
                    mFileChooserCallBack5?.onReceiveValue(null)
                    mFileChooserCallBack5 = null
                    mFileChooserCallBack4?.onReceiveValue(null)
                    mFileChooserCallBack4 = null
                    ToastUtils.showShort("权限被拒绝")
                }

                override fun onGranted() {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "*/*"
                    startActivityForResult(intent, CHOOSE_FILE_REQUEST_CODE)
                }
            })
            .rationale { _, shouldRequest -> shouldRequest!!.again(true) }
            .request()
    }


    // 为页面中的图片绑定点击事件，点击时交给 APP 接口打开
    private fun addImageClickListener() {
        // Collects every img src into an array, then makes each image call window.APP.openImage
        // with its own src and the whole list; on a page with three images, clicking the second
        // passes its src and all three.
        webview?.loadUrl(
            "javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    " var array=new Array(); " +
                    " for(var j=0;j<objs.length;j++){ " +
                    "array[j]=objs[j].src; " +
                    "}" +
                    "for(var i=0;i<objs.length;i++) " +
                    " {" +
                    "    objs[i].onclick=function() " +
                    "     { " +
                    "         window.APP.openImage(this.src,array);" +
                    "      } " +
                    " }" +
                    "})()"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result answers the callback for the running API level with null,
        // and this happens before the request code is checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mFileChooserCallBack5?.onReceiveValue(null);
            } else {
                mFileChooserCallBack4?.onReceiveValue(null);
            }
            return
        }
        // Only the picker's request code is handled; the single data Uri is wrapped in a
        // one-element array for the LOLLIPOP-and-later callback.
        if (requestCode == CHOOSE_FILE_REQUEST_CODE) {
            val result = data.data
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mFileChooserCallBack5!!.onReceiveValue(arrayOf(result!!))
            } else {
                mFileChooserCallBack4!!.onReceiveValue(result)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        webview?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview?.onPause()
    }

    override fun onDestroyView() {
        // The WebView's children are removed and the view is destroyed before super tears down the
        // fragment's view.
        if (webview != null) {
            webview?.removeAllViews()
            webview?.destroy()
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Each factory puts one key in the arguments bundle, the same key the matching lazy
         * property reads.
         */
        fun newHtmlInstance(html:String):WebViewFragment{
            val args = Bundle()
            args.putString("html", html)
            val frag = WebViewFragment()
            frag.arguments = args
            return frag
        }
        fun newUrlInstance(url:String):WebViewFragment{
            val args = Bundle()
            args.putString("url", url)
            val frag = WebViewFragment()
            frag.arguments = args
            return frag
        }
    }
}
