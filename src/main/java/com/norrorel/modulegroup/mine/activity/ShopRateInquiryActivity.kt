/*
 * Shows the shop's fee rate as read-only text. initData asks the presenter for the rate setting,
 * and getDataSuccess fills three text views with the entity's id, shop_title and group_buy_rate.
 * The back button is the only control that reacts to input, and it closes the screen.
 */
package com.norrorel.modulegroup.mine.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.RateInquiryEntity
import com.norrorel.modulegroup.mine.mvp.contract.RateInquiryContract
import com.norrorel.modulegroup.mine.mvp.presenter.RateInquiryPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

class ShopRateInquiryActivity : BaseMvpActivity<RateInquiryContract.Model, RateInquiryContract.View, RateInquiryContract.Presenter>(), RateInquiryContract.View {
    override fun createPresenter(): RateInquiryContract.Presenter {
        return RateInquiryPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_rate_inquiry
    }

    /**
     * The values are shown exactly as received; the rate gets no formatting or unit here.
     */
    override fun getDataSuccess(bean: RateInquiryEntity) {
        findViewById<TextView>(R.id.tv_id).text = bean.id
        findViewById<TextView>(R.id.tv_store_name).text = bean.shop_title
        findViewById<TextView>(R.id.tv_add_account).text = bean.group_buy_rate
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        // The status bar is treated the same way as on the other screens: a transparent bar with
        // light mode off, over a black strip the height of the status bar.
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<TextView>(R.id.tv_tab_title).text = "费率查询"
    }

    override fun initData() {
        presenter.getRateSetting()
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
}
