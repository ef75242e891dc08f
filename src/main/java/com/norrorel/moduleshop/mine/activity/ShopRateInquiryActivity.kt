/*
 * Read-only page showing a shop's rate details. initData asks the presenter for getRateSetting,
 * and getDataSuccess copies the id, shop title and rate into three text views. The only event it
 * handles is the back button. Its status bar uses light mode off over a black drawable.
 */
package com.norrorel.moduleshop.mine.activity

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.RateInquiryEntity
import com.norrorel.moduleshop.mine.mvp.contract.RateInquiryContract
import com.norrorel.moduleshop.mine.mvp.presenter.RateInquiryPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_shop_rate_inquiry.*

class ShopRateInquiryActivity :
    BaseMvpActivity<RateInquiryContract.Model, RateInquiryContract.View, RateInquiryContract.Presenter>(),
    RateInquiryContract.View {
    override fun createPresenter(): RateInquiryContract.Presenter {
        return RateInquiryPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_rate_inquiry
    }

    override fun getDataSuccess(bean: RateInquiryEntity) {
        // The values are shown exactly as they arrive, with no formatting or fallback text.
        tv_id.text = bean.id
        tv_store_name.text = bean.shop_title
        tv_add_account.text = bean.shop_mall_rate
    }

    override fun initView() {
        super.initView()
        //沉浸式状态栏
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // The placeholder gets the screen width and status-bar height, so it covers the area
        // behind the transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "费率查询"
    }

    override fun initData() {
        // No other request is made. The text views stay at their layout defaults until
        // getDataSuccess runs.
        presenter.getRateSetting()
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }
}
