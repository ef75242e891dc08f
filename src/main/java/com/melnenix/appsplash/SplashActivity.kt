/*
 * Splash screen that opens the login screen 1500 ms after initEvent schedules it on a
 * java.util.Timer.
 */
package com.melnenix.appsplash

import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

import java.util.Timer
import java.util.TimerTask

/**
 * 闪屏
 */
class SplashActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId() = R.layout.activity_splash

    private val timer = Timer()

    fun openSwipeBack() = false

    override fun initData() {

    }

    override fun initEvent() {
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The task runs on the timer's thread, and this check skips navigation once the
                // activity is finishing.
                if (!isFinishing) {
                    startActivity(LoginActivity::class.java)
                }
            }
        }, 1500)
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }
}
