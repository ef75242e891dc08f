/*
 * Runs the withdrawal form. `initData` asks the presenter for the balance and default card, and
 * `getWithdrawalDataSuccess` stores them in the fields. `commit` checks the typed amount against
 * those fields, then opens a pay-password dialog whose callback calls `toWithdrawal`. On success
 * the screen sets RESULT_OK for the caller, opens `WithdrawalRunActivity` with the stored card and
 * amount, and finishes. Coming back from the bank card screen with a chosen card reloads the
 * balance and card.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.PointLengthFilter
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.activity.wallet.account_centre.bank.BankCardActivity
import com.norrorel.modulemain.mine.entity.WithdrawaEntiy
import com.norrorel.modulemain.mine.mvp.contract.WithdrawalContract
import com.norrorel.modulemain.mine.mvp.presenter.WithdrawalPresenter
import com.norrorel.modulemain.mine.widget.InputPayPasswordDialog
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_withdrawal.*

class WithdrawalActivity : BaseMvpActivity<WithdrawalContract.Model, WithdrawalContract.View, WithdrawalContract.Presenter>(), WithdrawalContract.View {

    override fun getActivityLayoutId(): Int = R.layout.activity_withdrawal

    override fun createPresenter(): WithdrawalContract.Presenter = WithdrawalPresenter()

    companion object {
        fun start(activity: Activity) {
            // The screen is started for a result so the caller can see the RESULT_OK that
            // `toWithdrawalSuccess` sets, matched by REQUEST_CODE 10.
            activity.startActivityForResult(Intent(activity, WithdrawalActivity::class.java), REQUEST_CODE)
        }

        const val REQUEST_CODE = 10
    }

    // The balance and card fields are filled by `getWithdrawalDataSuccess`, and `mPrice` by
    // `commit`. `toWithdrawalSuccess` then reads them back.
    private var mAllPrice: String? = null
    private var mCardID: String? = null
    private var mCardAccount: String? = null
    private var mCardName: String? = null
    private var mPrice: String? = null

    // A null bean sets every card field and the balance to null. The card label is rewritten only
    // when the account is non-empty, for example "bank_name（5678）".
    override fun getWithdrawalDataSuccess(bean: WithdrawaEntiy?) {
        val bankAccount = bean?.bank_account
        mCardID = bean?.card_id
        mCardName = bean?.bank_name
        mCardAccount = bean?.bank_account
        mAllPrice = bean?.amount
        if (!TextUtils.isEmpty(bankAccount)) {
            tv_bank_nub.text = "${bean?.bank_name}（${getBankCardNo(bankAccount!!)}）"
        }
        // An empty or null balance becomes "0", so the "all" button fills "0" and `commit`
        // compares against 0.
        if (TextUtils.isEmpty(mAllPrice)) mAllPrice = "0"
        tv_price.text = "可用余额：$mAllPrice"
    }

    override fun toWithdrawalSuccess() {
        setResult(Activity.RESULT_OK)
        ToastUtils.showShort("提现成功")
        WithdrawalRunActivity.start(this, mCardAccount!!, mCardName!!, mPrice!!)
        finishActivity()
    }

    override fun initData() {
        presenter.getWithdrawal()
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "提现"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        tv_right.visibility = View.VISIBLE
        tv_right.text = "明细"
        // `LengthFilter(9)` caps the typed amount at nine characters.
        edt_price.filters = arrayOf(PointLengthFilter(2), InputFilter.LengthFilter(9))
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        tv_right.setOnClickListener {
            startActivity(WithdrawalListActivity::class.java)
        }
        tv_all.setOnClickListener {
            edt_price.setText(mAllPrice)
            // Moves the cursor to the end of the filled-in balance.
            edt_price.setSelection(edt_price.text.toString().trim().length)
        }
        btn_commit.setOnClickListener {
            commit()
        }
        layou_to_banklist.setOnClickListener {
            BankCardActivity.start(this, true)
        }
        ll_agreement.setOnClickListener {
            // The agreement is looked up by "2" and "withdraw_agreement". The callback's value is
            // opened in `WebViewActivity` under the title "提现协议".
            AgreementUtils.instance.getAgreement("2", "withdraw_agreement") {
                WebViewActivity.start(mContext, "提现协议", it)
            }
        }
    }

    // The checks run in this order: not a number, over the balance, below 2, no card. With a
    // balance of "100", input "150" fails as 余额不足, "1.5" fails the minimum, and "50" with no card
    // asks for one.
    private fun commit() {
        mPrice = edt_price.text.toString().trim()
        if (TextUtils.isEmpty(mPrice) || mPrice!!.toDoubleOrNull() == null) {
            ToastUtils.showShort("请输入提现金额")
            return
        }
        // A null balance counts as 0.0, so any positive amount fails here.
        if (mPrice!!.toDouble() > (mAllPrice?.toDouble() ?: 0.0)) {
            showToast("余额不足")
            return
        }
        if (mPrice!!.toDouble() < 2) {
            ToastUtils.showShort("单笔提现最低金额需大于2元")
            return
        }
        if (TextUtils.isEmpty(mCardID)) {
            ToastUtils.showShort("请选择提现银行卡")
            return
        }
        InputPayPasswordDialog(mContext, mPrice!!.toDouble().toString()) {
            presenter.toWithdrawal(it, mPrice!!.toDouble(), mCardID!!)
        }.show()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code REQUEST_CODE_CHOOSE reloads the card and balance.
        if (resultCode == Activity.RESULT_OK && requestCode == BankCardActivity.REQUEST_CODE_CHOOSE) {
            presenter.getWithdrawal()
        }
    }

    // Returns the last four digits of the card number
    private fun getBankCardNo(bankCardNo: String): String {
        // For example, "6222020012345678" gives "5678", which `getWithdrawalDataSuccess` wraps in
        // the card label.
        if (bankCardNo.length >= 4) {
            return bankCardNo.substring(bankCardNo.length - 4, bankCardNo.length)
        }
        return bankCardNo
    }


}
