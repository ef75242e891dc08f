/*
 * Shows a fixed agreement screen with no data to load. initView sets the title, makes the status
 * bar transparent with dark icons and sizes a spacer to the status-bar height. The back arrow
 * simply finishes the activity.
 */
package com.norrorel.modulelogin.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.norrorel.modulelogin.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

class ProtocolActivity : BaseMvpViewActivity() {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_login_protocol
    }

    override fun initData() {
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "协议"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        val viewStatusBar: View = findViewById(R.id.view_status_bar)
        viewStatusBar.setWidthHeight(viewStatusBar.width, BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

}
