/*
 * Shows a store's rate settings on a read-only screen. initView styles the header, initData asks
 * the presenter for the rates, and the presenter later reports back through getDataSuccess, which
 * fills the text views. Nothing on the screen can be edited; the back icon only closes it.
 */
package com.norrorel.moduletakeout.mine.activity.setting

import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.RateInquiryEntity
import com.norrorel.moduletakeout.mine.mvp.contract.RateInquiryContract
import com.norrorel.moduletakeout.mine.mvp.presenter.RateInquiryPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_rate_inquiry.*

class RateInquiryActivity : BaseMvpActivity<RateInquiryContract.Model, RateInquiryContract.View, RateInquiryContract.Presenter>(), RateInquiryContract.View {

    override fun createPresenter(): RateInquiryContract.Presenter = RateInquiryPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_rate_inquiry

    // Fills every field from one entity. delivery_service equal to 1 shows the merchant-delivery
    // label, and any other value shows the rider-delivery label, so 0 or 2 give the same text.
    override fun getDataSuccess(bean: RateInquiryEntity) {
        tv_id.text = bean.id
        tv_store_name.text = bean.shop_title
        if (bean.delivery_service == 1) {
            tv_delivery.text = "商家配送"
        } else {
            tv_delivery.text = "小哥专送"
        }
        tv_add_account.text = bean.norrorel_rate
        tv_below_account.text = bean.shop_onself_rate
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the placeholder view to the full screen width and the real status bar height.
        // Because the status bar is made transparent, this dark strip is what appears behind it
        // and pushes the header below it.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "费率查询"
    }

    override fun initData() {
        presenter.getRateSetting()
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
    }

}
