/*
 * Shows the details of one withdrawal record. start() puts a record id and a shop type into the
 * intent, initData() passes them to the presenter, and the presenter calls back into
 * getWithdrawalDetailsSuccess, which fills the views. The withdrawal_id saved from that response
 * is the only state the click handlers share with the callback. The intent extras are read again
 * on every access rather than stored.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.SettlementDetailEntity
import com.norrorel.modulemain.mine.entity.WithdrawalDetailsEntity
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalDetailsContract
import com.norrorel.modulemain.mine.mvp.presenter.WithdrawalDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_withdrawal_details.*

class WithdrawalDetailsActivity: BaseMvpActivity<WithdrawalDetailsContract.Model, WithdrawalDetailsContract.View
        , WithdrawalDetailsContract.Presenter>(), WithdrawalDetailsContract.View {
    companion object {
        /**
         * shopType defaults to 1, and the withdrawal list screen passes 2; the presenter receives
         * the value unchanged.
         */
        fun start(activity: Activity, record_id: String, shopType: Int = 1) {
            activity.startActivity(
                Intent(
                    activity,
                    WithdrawalDetailsActivity::class.java
                ).putExtra("record_id", record_id).putExtra("shopType", shopType)
            )
        }
    }

    override fun createPresenter(): WithdrawalDetailsContract.Presenter =
        WithdrawalDetailsPresenter()

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_withdrawal_details
    }

    private val mID:String
    get() = intent.getStringExtra("record_id")


    private val shopType:Int
        get() = intent.getIntExtra("shopType", 1)
    // This stays null until a details response arrives, so tapping the card line before then does
    // nothing.
    private var withdrawal_id: String? =null

    override fun getWithdrawalDetailsSuccess(entity: WithdrawalDetailsEntity?) {
        // If the entity is null, the views keep whatever the layout gave them.
        entity?.apply {
            this@WithdrawalDetailsActivity.withdrawal_id = entity.withdrawal_id
            tv_amount.text = entity.amount
            // For example, card_name "X" with card_id "6222001234" shows "X(1234)".
            tv_yue.text = entity.card_name + "(" + getBankCardNo(entity.card_id) + ")"
            tv_nub.text = entity.serial_id
            tv_time_start.text = entity.create_time
            // Status 1 shows the under-review label, 2 shows the paid label and 3 shows the failed
            // label. Any other value sets neither the status text nor the second time.
            when(entity.status) {
                1 ->{
                    // When there is no check time, the second time row is hidden rather than left
                    // blank.
                    if(TextUtils.isEmpty(entity.check_time)){
                        tv_time_stop.visibility = View.GONE
                    }else{
                        tv_time_stop.text =entity.check_time
                    }
                    tv_status.text = "审核中"
                }
                2 ->{
                    // A paid record always shows pay_time here, even when it is empty.
                    tv_time_stop.text =entity.pay_time
                    tv_status.text = "到账成功"
                }
                3 ->{
                    if(TextUtils.isEmpty(entity.check_time)){
                        tv_time_stop.visibility = View.GONE
                    }else{
                        tv_time_stop.text =entity.check_time
                    }
                    tv_status.text = "提现失败"
                }
            }
        }
    }

    // This is required by the contract, but this screen only requests withdrawal details, so it
    // does nothing.
    override fun getSettlementDetailSuccess(entity: SettlementDetailEntity?) {
    }

    override fun initData() {
        presenter.getWithdrawalDetails(mID,shopType)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "提现详情"
        // The real status bar is made transparent with light icons. A black view sized to the
        // status bar height then fills the area behind it.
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
        tv_yue.setOnClickListener {
            withdrawal_id?.let { WithdrawalAccountDetailsActivity.start(this, it) }
        }
    }

    // Last four digits of the card number, or "" when there is none
    private fun getBankCardNo(no: String?): String {
        if (no.isNullOrEmpty()) return ""
        // For example, "6222001234" gives "1234", while a shorter value such as "123" is returned
        // whole.
        if (no.length >= 4) {
            return no.substring(no.length - 4, no.length)
        }
        return no
    }
}
