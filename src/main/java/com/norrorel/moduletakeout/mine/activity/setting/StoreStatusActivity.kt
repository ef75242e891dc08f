/*
 * Shows the store's operating status and lets the user ask to change it. The caller passes the
 * current status through starter, and initView uses it to pick the header texts and button style.
 * getStoreStatus exposes the same value to the presenter, and the button calls updateStatus. The
 * avatar comes from the value saved in SpConstant.
 */
package com.norrorel.moduletakeout.mine.activity.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.sp.SpConstant
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.mine.mvp.contract.StoreStatusContract
import com.norrorel.moduletakeout.mine.mvp.presenter.StoreStatusPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_run_status.*

class StoreStatusActivity : BaseMvpActivity<StoreStatusContract.Model, StoreStatusContract.View, StoreStatusContract.Presenter>(), StoreStatusContract.View {
    companion object {
        /**
         * Passes the current status as an Int extra under "status", which getSetStatus reads back.
         */
        fun starter(activity: Activity, status: Int) {
            activity.startActivity(Intent(activity, StoreStatusActivity::class.java).putExtra("status", status))
        }
    }

    override fun createPresenter(): StoreStatusContract.Presenter = StoreStatusPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_run_status

    // Lets the presenter read the launch status through the View contract, so updateStatus can use
    // it without arguments.
    override fun getStoreStatus(): Int = getSetStatus()

    private fun getSetStatus(): Int {
        return intent.getIntExtra("status", 0)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_tab_title.text = "运营状态"

        // Status 0, which is also the default when the extra is missing, shows the
        // open-for-business texts and a black pause button. Any other value only turns the button
        // gray and keeps the layout's own texts.
        if (getSetStatus() == 0) {
            tv_status.text = "正常营业中"
            tv_content_top.text = "当前餐厅正常营业中，请快来挑选您的美食吧"
            bnt_coomit.text = "暂停营业"
            bnt_coomit.setBackgroundResource(R.drawable.shape_black_bg_r4)
            tv_content_bottom.text = "当你希望不接受新订单时，请点击上方按钮暂停营业"
        } else {
            bnt_coomit.setBackgroundResource(R.drawable.shape_gray_bg_r4)
        }
    }

    override fun initData() {
        image_head.loadImage(SpConstant.shopAvatar)
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        bnt_coomit.setOnClickListener {
            // The screen does not refresh its texts after this call; the labels set in initView
            // stay as they are.
            presenter.updateStatus()
        }
    }
}
