/*
 * Shows the settlement details of one withdrawal account. `start` opens the screen with a
 * `withdrawal_id` extra. `initData` passes that id to the presenter's `getSettlementDetail`. The
 * presenter answers through `getSettlementDetailSuccess`, which fills the text views.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.SettlementDetailEntity
import com.norrorel.modulemain.mine.entity.WithdrawalDetailsEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalDetailsContract
import com.norrorel.modulemain.mine.mvp.presenter.WithdrawalDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_withdrawal_account_details.*

class WithdrawalAccountDetailsActivity : BaseMvpActivity<WithdrawalDetailsContract.Model, WithdrawalDetailsContract.View, WithdrawalDetailsContract.Presenter>(), WithdrawalDetailsContract.View {

    companion object {
        /**
         * The id goes under the key "withdrawal_id", the same key `getMID` reads, so the two must
         * change together.
         */
        fun start(activity: Activity, withdrawal_id: String) {
            activity.startActivity(Intent(activity, WithdrawalAccountDetailsActivity::class.java).putExtra("withdrawal_id", withdrawal_id))
        }
    }

    override fun createPresenter(): WithdrawalDetailsContract.Presenter = WithdrawalDetailsPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_withdrawal_account_details

    // Returns null when the extra is absent, and that null goes straight to the presenter.
    private fun getMID() = intent.getStringExtra("withdrawal_id")

    override fun initView() {
        super.initView()
        tv_tab_title.text = "账户结算信息"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        // Sizes the status-bar placeholder to full screen width and status-bar height, so the
        // black strip fills the area behind the transparent status bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initData() {
        presenter.getSettlementDetail(getMID())
    }

    override fun initEvent() {
        iv_back.setOnClickListener { this.finish() }
    }

    override fun getWithdrawalDetailsSuccess(data: WithdrawalDetailsEntity?) {

    }

    // A null entity leaves every view with its layout text. The amount gets "元" appended, so "100"
    // shows as "100元".
    override fun getSettlementDetailSuccess(entity: SettlementDetailEntity?) {
        if (entity != null) {
            tv_time.text = entity.success_time
            tv_type.text = entity.settlement_type
            tv_price.text = entity.min_amount + "元"
            tv_bank_name.text = entity.card_name
            tv_bank_nub.text = getBankCardNo(entity.card_id)
        }
    }

    // Masks the card number, showing only its last four digits
    private fun getBankCardNo(id: String): String {
        // For example, "6222020012345678" becomes "**** **** **** 5678", while "123" is returned
        // unchanged.
        if (id.length >= 4) {
            val substring = id.substring(id.length - 4, id.length)
            return "**** **** **** $substring"
        }
        return id
    }


}
