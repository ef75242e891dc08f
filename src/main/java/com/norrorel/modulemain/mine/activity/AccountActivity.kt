/*
 * Shows a titled screen with a back button and loads no data, since initData is empty. initView
 * makes the status bar transparent with dark icons. It then sizes view_status_bar to the screen
 * width and the status bar height and colours it with title_background, matching rl_del_bar.
 */
package com.norrorel.modulemain.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_account.*

//主账号信息
class AccountActivity : BaseMvpViewActivity() {


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_account
    }

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "当前账号"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Because the real status bar is transparent, this view provides its colour.
        view_status_bar!!.setBackgroundResource(R.color.title_background)
        view_status_bar!!.setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
        rl_del_bar.setBackgroundResource(R.color.title_background)
    }

    override fun initEvent() {
        // The back icon only closes this activity.
        iv_back.setOnClickListener { finish() }
    }

}
