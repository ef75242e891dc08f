/*
 * Shows the wallet account centre. On start it asks the presenter for account data, and
 * getDataSuccess fills the account, real-name, bank-card and phone rows. It also stores the
 * pay-password flag and the mobile number in SpConstant. The row click handlers later read that
 * stored flag, so the password and bank-card rows act on the last loaded data. Any String posted
 * on the Bus makes the screen fetch the data again, which is how BindPhoneOneActivity gets this
 * screen refreshed after a phone change.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.activity.wallet.account_centre.bank.BankCardActivity
import com.norrorel.modulemain.mine.entity.AccountCenterEntity
import com.norrorel.modulemain.mine.entity.EditPayPassWordEntity
import com.norrorel.modulemain.mine.mvp.contract.AccountCentreContract
import com.norrorel.modulemain.mine.mvp.presenter.AccountCentrePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_account_centre.*

/**
 * 账号中心
 */
class AccountCentreActivity :
    BaseMvpActivity<AccountCentreContract.Model, AccountCentreContract.View,
            AccountCentreContract.Presenter>(), AccountCentreContract.View {

    override fun createPresenter(): AccountCentreContract.Presenter {
        return AccountCentrePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_account_centre
    }

    // Receives the presenter's result. An empty or null name unchecks the box; otherwise only the
    // first character is kept, e.g. a three-character name becomes its first character followed by
    // "**".
    override fun getDataSuccess(entity: AccountCenterEntity) {
        tv_acconut.text = entity.account
        val name = entity.name
        if (TextUtils.isEmpty(name)) {
            cb_is.isChecked = false
            cb_is.text = "未实名认证"
        } else {
            cb_is.isChecked = true
            cb_is.text = "已实名" + name.substring(0, 1) + "**"
        }

        // A pay_password of 1 stores true and any other value stores false; the password and
        // bank-card click handlers below rely on this flag.
        SpConstant.setPayPwd(entity.pay_password == 1)
        val cardCount = entity.card_count
        tv_bank.text = cardCount.toString() + "张银行卡"
        // Stored here so BindPhoneOneActivity and BindPhoneTwoActivity can show the current number
        // when they open.
        SpConstant.phone = entity.mobile
        tv_phone.text = "手机号" + entity.mobile
    }

    override fun initData() {
        presenter.getAccountCenter()
    }

    override fun initView() {
        initBus()
        super.initView()
        tv_tab_title.text = "账户中心"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        //手机
        layou_phone.setOnClickListener {
            startActivity(BindPhoneOneActivity::class.java)
        }
        //交易密码
        layou_password.setOnClickListener {
            // An existing pay password opens the edit screen with an empty EditPayPassWordEntity;
            // without one the user is sent to set one up.
            if (SpConstant.hasPayPwd()) {
                val payPassWordEntity = EditPayPassWordEntity()
                EditPayPasswordActivity.start(this, EditPayPasswordActivity.EDIT_TYPE_1, payPassWordEntity)
            } else {
                startActivity(ResetPayPasswordActivity::class.java)
            }
        }
        //银行卡
        layou_bank.setOnClickListener {
            // Bank cards open only once a pay password is known to exist, judged by the flag from
            // the last getDataSuccess; before any data has loaded, the stored value decides.
            if (SpConstant.hasPayPwd()) {
                BankCardActivity.start(this, false);
            } else {
                ToastUtils.showShort("请先设置支付密码");
            }
        }
        //协议
        layou_xieyi.setOnClickListener {
            // The value handed to the callback is passed to WebViewActivity as the content shown
            // under the title 服务协议.
            AgreementUtils.instance.getAgreement("2", "server_agreement") {
                WebViewActivity.start(mContext, "服务协议", it);
            }
        }
    }

    //接收刷新事件
    private fun initBus() {
        // Observes every String on the Bus, not only "refresh", and each one re-requests the
        // account data; the subscription is tied to mContext through registerInBus.
        val observable = Bus.observe<String>()
        val subscription = observable.subscribe {
            presenter.getAccountCenter()
        }
        subscription.registerInBus(mContext)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Called after the base class's onDestroy so this activity stops receiving Bus events.
        Bus.unregister(this)
    }

}
