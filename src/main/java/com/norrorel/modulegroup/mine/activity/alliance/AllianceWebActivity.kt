/*
 * Hosts a shop introduction web page in BrowserView for the shop_id passed in the intent, and
 * exposes an AllianceWebInterface to page scripts under the name APP. Loading state comes from the
 * web clients: initData shows the loading overlay, onPageFinished hides the progress bar and
 * clears the overlay, and onReceivedError shows an error whose retry reloads the page. The back
 * icon and the hardware back key both step back through page history before closing the screen,
 * and the view's resume, pause and destroy calls follow the activity's.
 */
package com.norrorel.modulegroup.mine.activity.alliance

import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.en.libcommon.CommonConstant
import com.en.libcommon.action.StatusAction
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.web.BrowserView
import com.en.libcommon.widget.HintLayout
import com.norrorel.modulegroup.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class AllianceWebActivity : BaseMvpViewActivity(), StatusAction {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_alliance_web
    }

    override fun initEvent() {

    }

    override fun initData() {
        showLoading()

        findViewById<ImageView>(R.id.iv_back).singleClick {
            if(findViewById<BrowserView>(R.id.browser_view).canGoBack()){
                findViewById<BrowserView>(R.id.browser_view).goBack()
            }else{
                finish()
            }
        }

        findViewById<BrowserView>(R.id.browser_view).setBrowserViewClient(object : BrowserView.BrowserViewClient(){

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Retry goes through reload(), which requests the current page again rather than
                // rebuilding the URL.
                showError("加载失败"){
                    reload()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                findViewById<ProgressBar>(R.id.browser_progress).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.browser_progress).visibility = View.GONE
                showComplete()
            }
        })

        // Keeps the title bar matched to the page title, ignoring null titles, and feeds load
        // progress from 0 to 100 to the bar that onPageStarted makes visible.
        findViewById<BrowserView>(R.id.browser_view).setBrowserChromeClient(object :BrowserView.BrowserChromeClient(findViewById<BrowserView>(R.id.browser_view)){
            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (title != null) {
                    findViewById<TextView>(R.id.txt_title).text = title
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                findViewById<ProgressBar>(R.id.browser_progress).progress = newProgress
            }
        })


        //js回调注入
        findViewById<BrowserView>(R.id.browser_view).addJavascriptInterface(AllianceWebInterface(this),"APP")

        // For example, with shop_id 12 in the intent this gives webHostUrl() +
        // "/#/shopIntro?token=<saved token>&shop_id=12". If the extra is missing, the URL carries
        // shop_id=0.
        val url = CommonConstant.webHostUrl() + "/#/shopIntro?token=${SpConstant.token}&shop_id=${intent.getIntExtra("shop_id",0)}"

        findViewById<BrowserView>(R.id.browser_view).loadUrl(url)
    }

    fun reload() {
        findViewById<BrowserView>(R.id.browser_view).reload()
    }

    override fun getHintLayout(): HintLayout {
        return findViewById(R.id.hint_layout)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode === KeyEvent.KEYCODE_BACK && findViewById<BrowserView>(R.id.browser_view).canGoBack()) {
            findViewById<BrowserView>(R.id.browser_view).goBack()
            // Returning true consumes the key, so the activity does not also finish.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        findViewById<BrowserView>(R.id.browser_view).onResume()
        super.onResume()
    }

    override fun onPause() {
        findViewById<BrowserView>(R.id.browser_view).onPause()
        super.onPause()
    }

    override fun onDestroy() {
        findViewById<BrowserView>(R.id.browser_view).onDestroy()
        super.onDestroy()
    }
}
