/*
 * Shows one switch for automatic order receiving and keeps its state in
 * SpConstant.isAotuRecriveOrder. initData copies the stored value onto the switch, and the
 * listener writes every change straight back, with no presenter or network call.
 */
package com.norrorel.moduletakeout.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.sp.SpConstant
import com.norrorel.moduletakeout.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_order_seting.*

class OrderSetingActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId() = R.layout.activity_order_seting
    override fun initView() {
        super.initView()
        tv_tab_title.text = "订单设置"
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
    }
    override fun initData() {
        switch_get.isChecked = SpConstant.isAotuRecriveOrder
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        // If this listener is already attached when initData sets isChecked, it only writes the
        // same value back.
        switch_get.setOnCheckedChangeListener { buttonView, isChecked ->  SpConstant.isAotuRecriveOrder = isChecked}
    }


}
