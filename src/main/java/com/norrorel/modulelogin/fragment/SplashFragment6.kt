/*
 * Shows the splash guide page that has the iv_btn button. Tapping it clears is_first, opens phone
 * login and finishes the host activity.
 */
package com.norrorel.modulelogin.fragment

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.activity.LoginPhoneActivity
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment
import kotlinx.android.synthetic.main.fragment_splash6.*

class SplashFragment6 : BaseMvpViewFragment() {

    override fun getFragmentLayoutId(): Int = R.layout.fragment_splash6

    override fun initView(view: View?) {
    }

    override fun initData() {
    }

    override fun initEvent(view: View?) {
        iv_btn.setOnClickListener {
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
