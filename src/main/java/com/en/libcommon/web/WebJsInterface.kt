/*
 * Receives image taps from page JavaScript and opens an image viewer activity on the tapped
 * picture. WebViewActivity registers it as window.APP and its injected script passes the tapped
 * src plus every img src on the page.
 */
package com.en.libcommon.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.LogUtils

class WebJsInterface(val context: Context) {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun openImage(currentImgUrl: String, imgUrlList: Array<String>) {
        LogUtils.dTag("openImage",currentImgUrl)

        // indexOf yields -1 when currentImgUrl is not in the list, and that value is passed on
        // unchanged.
        val currentIndex = imgUrlList.asList().indexOf(currentImgUrl)
        val imageWatcherActivityClass: Class<*> = Class.forName("com.wanglu.photoviewerlibrary.ImageWatcherActivity")
        val intent = Intent(context, imageWatcherActivityClass)
        intent.putStringArrayListExtra("imgPath", ArrayList(imgUrlList.asList()))
        intent.putExtra("currentIndex", currentIndex)
        context.startActivity(intent)
    }
}
