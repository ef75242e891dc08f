/*
 * First step of changing the bound phone. It shows the number cached in SpConstant, and its button
 * opens BindPhoneTwoActivity for a result. Once that returns RESULT_OK, type switches to 1 and the
 * new number is shown. The same button then posts "refresh" on the Bus, which makes
 * AccountCentreActivity reload, and closes this screen.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_bind_phone_01.*

class BindPhoneOneActivity : BaseMvpViewActivity() {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bind_phone_01
    }

    // 0 until a successful rebinding result arrives, then 1; it decides whether btn_commit opens
    // the next step or finishes.
    private var type = 0
    // Read once when the activity is constructed, so it shows the number last stored by
    // AccountCentreActivity.
    private val mPhone = SpConstant.phone

    override fun initData() {
        tv_phone.text = "绑定的手机号：$mPhone"
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "绑定手机号"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        btn_commit.setOnClickListener {
            if (type == 0) {
                BindPhoneTwoActivity.start(this)
            } else {
                Bus.send("refresh")
                finish()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK result switches the screen to its finished state; the new number is read
        // from the "phone" extra set by BindPhoneTwoActivity.
        if (resultCode == Activity.RESULT_OK) {
            type = 1
            val phone = data?.getStringExtra("phone")
            tv_phone.text = "绑定的手机号：$phone"
            btn_commit.text = "完成"
        }
    }
}
