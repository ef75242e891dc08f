/*
 * Splash screen that waits 1.5 seconds, then opens the main screen if a non-empty
 * identityVerifyHint is stored in "accounts" and the login screen otherwise. It finishes itself
 * either way. The handler is created in initData, used in initEvent and cleared in onDestroy.
 */
package com.melnenix.appmain.ui.login

import android.os.Handler
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.MainActivity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class RiderSplashActivity : BaseMvpViewActivity() {
    fun openSwipeBack(): Boolean {
        return false
    }

    private var handler: Handler? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_rider_splash
    }

    override fun initData() {
        handler = Handler()
    }

    override fun initEvent() {
        // The non-null assertion requires initData to have created the handler before this runs.
        handler!!.postDelayed({
            val identityVerifyHint = SPUtils.getInstance("accounts").getString("identityVerifyHint")
            if (identityVerifyHint!=null&&""!=identityVerifyHint){
                startActivity(MainActivity::class.java)
                finish()
            }else{
                startActivity(RiderLoginActivity::class.java)
                finish()
            }
        }, 1500)
    }

    override fun onDestroy() {
        // Drops the pending delayed navigation so nothing starts after the screen is gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
