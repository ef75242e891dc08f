/*
 * Shows an online customer-service page in a WebView. initData takes the URL from the "url" entry
 * of the "data" Bundle extra and closes the screen if it is missing. initWebView then loads the
 * page with JavaScript on, caching off and zoom off. Both back-key paths step back through the
 * page history first and only leave the activity when there is no earlier page.
 */
package com.melnenix.appmain.ui.my.activity

import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_servicer.*

class ServicerActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int = R.layout.activity_servicer

    private lateinit var mWebView: WebView
    override fun initData() {
        mWebView = findViewById(R.id.mWebView)
        tv_title.text = "在线客服"
        val bundle = intent.getBundleExtra("data")
        val url = bundle["url"]
        // bundle["url"] is typed Any?, so toString turns whatever value was stored there into the
        // URL text.
        if (url!= null) {
            initWebView(url.toString())
        } else {
            finish()
        }
    }

    private fun initWebView(url:String) {
        mWebView.loadUrl(url)
        val webSettings = mWebView.settings
        //设置支持javascript
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.setSupportZoom(false)//不支持缩放
        webSettings.builtInZoomControls = false //是否缩放
        webSettings.displayZoomControls = false //不显示缩放控件
    }

    override fun initEvent() {
    }
    // onKeyDown and onBackPressed both check canGoBack, so a back press goes to the page history
    // whichever of them handles it.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if ((mWebView.canGoBack()) && keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
            mWebView.goBack() //后退
            return true //已处理
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack()
            return
        }
        super.onBackPressed()

    }
}
