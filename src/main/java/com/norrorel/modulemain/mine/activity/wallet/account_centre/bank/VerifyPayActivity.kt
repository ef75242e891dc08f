/*
 * Collects a pay password through a CodeEditView and asks the presenter to verify it, with this
 * activity registered as the view's input-end listener in initEvent. Once the entered text reaches
 * exactly six characters, verifyPay is called, and verifyPaySuccess opens EditBankCardActivity and
 * closes this screen.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre.bank

import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.en.libcommon.widget.CodeEditView
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.VerifyPayContract
import com.norrorel.modulemain.mine.mvp.presenter.VerifyPayPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_verify_pay_password.*

class VerifyPayActivity : BaseMvpActivity<VerifyPayContract.Model, VerifyPayContract.View, VerifyPayContract.Presenter>(), VerifyPayContract.View, CodeEditView.inputEndListener {
    override fun createPresenter(): VerifyPayContract.Presenter = VerifyPayPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_verify_pay_password

    override fun initView() {
        super.initView()
        tv_tab_title.text = "输入密码"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Keeps the layout's width and sets only the height, so the spacer matches the status bar.
        view_status_bar.setWidthHeight(view_status_bar.layoutParams.width, BarUtils.getStatusBarHeight())
    }

    override fun initData() {
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        code_edit_view.setOnInputEndCallBack(this)
    }

    override fun verifyPaySuccess() {
        startActivityThenFinishSelf(EditBankCardActivity::class.java)
    }

    override fun afterTextChanged(s: String?) {
        // Null or any other length is ignored, so five characters do nothing and the sixth
        // triggers verification.
        if (s != null && s.length == 6) {
            presenter.verifyPay(s)
        }
    }

    override fun input(s: String?) {
    }

}
