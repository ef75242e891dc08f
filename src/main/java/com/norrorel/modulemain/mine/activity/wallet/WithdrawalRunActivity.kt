/*
 * Shows the confirmation screen after a withdrawal has been submitted. It has no presenter and
 * only displays the extras passed through start(). It also shows an expected arrival date,
 * computed by libcommon's addDate from the current time string and 2. The back button and the
 * commit button both just close the screen.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_withdrawal_run.*

class WithdrawalRunActivity : BaseMvpViewActivity() {
    companion object {
        fun start(
            activity: Activity,
            bank_account: String,
            bank_name: String,
            price: String
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    WithdrawalRunActivity::class.java
                ).putExtra("bank_account", bank_account)
                    .putExtra("bank_name", bank_name).putExtra("price", price)
            )
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_withdrawal_run
    }

    // This is declared non-null because getBankCardNo takes a non-null String.
    private val mBankAccount: String
        get() = intent.getStringExtra("bank_account")

    private val mBankName: String?
        get() = intent.getStringExtra("bank_name")

    private val mPrice: String?
        get() = intent.getStringExtra("price")


    override fun initData() {

        val now = TimeUtils.getNowString()
        // The result of addDate is placed between the fixed prefix and suffix text without any
        // further formatting.
        tv_time.text = "预计" + com.en.libcommon.utils.TimeUtils.addDate(
            now,
            2
        ) + "到账"
        tv_price.text = mPrice
        // For example, bank_name "ABC" with account "62225678" shows "ABC卡 尾号5678".
        tv_bank.text = mBankName + "卡 尾号" + getBankCardNo(mBankAccount)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "提现"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        // Commit only closes this screen; nothing is sent from here.
        btn_commit.setOnClickListener {
            finish()
        }
    }

    // Last four digits of the card number
    private fun getBankCardNo(no: String): String {
        // An account shorter than four characters is shown whole, and an empty one adds nothing
        // after the label.
        if (no.length >= 4) {
            return no.substring(no.length - 4, no.length)
        }
        return no
    }
}
