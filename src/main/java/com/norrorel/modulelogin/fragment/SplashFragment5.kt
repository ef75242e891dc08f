/*
 * Shows a static splash guide page from fragment_splash5. Every lifecycle hook is empty, so
 * nothing is wired and nothing is stored.
 */
package com.norrorel.modulelogin.fragment

import android.view.View
import com.norrorel.modulelogin.R
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment

class SplashFragment5 : BaseMvpViewFragment() {

    override fun getFragmentLayoutId(): Int = R.layout.fragment_splash5

    override fun initView(view: View?) {
    }

    override fun initData() {
    }

    override fun initEvent(view: View?) {
    }
}
