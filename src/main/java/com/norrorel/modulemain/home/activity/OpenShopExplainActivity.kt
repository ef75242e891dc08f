/*
 * Shows a static open-shop explanation screen with only a title bar. initView sets the title, a
 * transparent status bar with dark icons, and a spacer the height of the status bar in the title
 * colour. Back finishes the screen, and initData loads nothing.
 */
package com.norrorel.modulemain.home.activity

import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight

import kotlinx.android.synthetic.main.activity_openshop_explain.*

class OpenShopExplainActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int = R.layout.activity_openshop_explain

    override fun initView() {
        super.initView()
        tv_tab_title.text = "开店说明"
        //动态沉浸式
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true) //true 白底黑字
        //全面屏
        //init the layout parameters.
        view_status_bar.setBackgroundResource(R.color.title_background)
        // The spacer uses the full screen width and the status bar height, so the title bar clears
        // the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }

    // This is left empty because, unlike the presenter-driven open-shop screen, this one requests
    // no data.
    override fun initData() {
    }
}
