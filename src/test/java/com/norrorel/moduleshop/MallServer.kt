package com.norrorel.moduleshop

import com.melnenix.businessside.AppTestSupport

/**
 * Waits until the app has had no request running for a while (replies still on their way would land
 * in the next test): the mall tests end with it.
 */
fun settle() {
    var quiet = 0
    AppTestSupport.waitFor("the app's requests to end") {
        if (com.en.httputil.manager.HttpManager.instance.mOkHttpClient!!.dispatcher().runningCallsCount() == 0) quiet++ else quiet = 0
        quiet >= 10
    }
}
