/*
 * Shows the takeout store's settings screen: initData asks the presenter for a StoreSettingEntity,
 * and getDataSuccess fills in the status, hours and delivery text and caches shop_isclose in
 * run_status. Any StoreSettingEntity posted on the RxBus triggers a new fetch, so other screens
 * can refresh this one. onDestroy removes that subscription. Clicking the status opens
 * StoreStatusActivity with the cached run_status, and the other rows open their own settings
 * screens.
 */
package com.norrorel.moduletakeout.mine.activity.setting

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.entity.StoreSettingEntity
import com.norrorel.moduletakeout.mine.mvp.contract.StoreSettingContract
import com.norrorel.moduletakeout.mine.mvp.presenter.StoreSettingPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_store_setting.*

/**
 * 外卖 商家管理  设置模块
 */

class TakeoutStoreSettingActivity : BaseMvpActivity<StoreSettingContract.Model, StoreSettingContract.View, StoreSettingContract.Presenter>()
        , StoreSettingContract.View {
    private var mData: StoreSettingEntity? = null
    // Starts at 1, so until the first fetch succeeds the screen treats the store as not operating,
    // and a status click passes 1.
    private var run_status = 1   //营业状态   0 营业中

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_store_setting
    }

    override fun createPresenter(): StoreSettingContract.Presenter {
        return StoreSettingPresenter()
    }

    override fun getDataSuccess(bean: StoreSettingEntity) {
        mData = bean
        run_status = bean.shop_isclose
        //营业状态
        if (run_status == 0) {
            // A non-empty business_desc is appended right after the open label with no separator.
            var businessDesc = bean.business_desc
            if (TextUtils.isEmpty(businessDesc)) {
                tv_store_status.text = "营业中"
            } else {
                tv_store_status.text = "营业中" + businessDesc
            }
        } else {
            tv_store_status.text = "已停止营业"
        }

        //营业时间
        tv_time.text = bean.business_time
        //配送服务
        if (bean.delivery_service == 1) {
            tv_delivery.text = "商家配送"
        } else {
            tv_delivery.text = "小哥专送"
        }


    }


    override fun initView() {
        /**
         * 刷新页面
         */
        Bus.observe<StoreSettingEntity>().subscribe({
            presenter.getStoreSetting()
        }).registerInBus(this)
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the placeholder view to the screen width and the status bar height, so it fills
        // the area behind the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "模块设置"
    }

    override fun initData() {
        presenter.getStoreSetting()
    }

    override fun initEvent() {
        iv_back.setOnClickListener { this.finish() }
        ll_rate_inquiry.setOnClickListener {
            startActivity(RateInquiryActivity::class.java)
        }

        tv_store_status.setOnClickListener {
            // Passes the status from the last load, or 1 if no load has succeeded yet.
            StoreStatusActivity.starter(this, run_status)
        }

        ll_business_hours.setOnClickListener {
            startActivity(BusinessHoursActivity::class.java)
        }

        tv_manage.setOnClickListener {
            ShopMangeExplainActivity.start(mContext, 1)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters this activity so later bus events no longer reach its subscription.
        Bus.unregister(this)
    }
}
