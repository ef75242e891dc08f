/*
 * Shows one splash guide page. Its tv_next button is wired in initEvent, not initView, and clears
 * is_first, then opens phone login.
 */
package com.norrorel.modulelogin.fragment

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.activity.LoginPhoneActivity
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment
import kotlinx.android.synthetic.main.fragment_splash3.*

class SplashFragment3 : BaseMvpViewFragment() {

    override fun getFragmentLayoutId(): Int = R.layout.fragment_splash3

    override fun initView(view: View?) {
    }

    override fun initData() {
    }

    override fun initEvent(view: View?) {
        tv_next.setOnClickListener {
            // Saves is_first as false in SPUtils' default store before leaving, so the flag is
            // already written when login opens.
            SPUtils.getInstance().put("is_first", false)
            startActivity(Intent(mContext, LoginPhoneActivity::class.java))
            // Finishing the host means Back from login does not return to the guide. The safe call
            // skips this if the fragment is detached.
            activity?.finish()
        }
    }
}
