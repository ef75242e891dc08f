/*
 * Runs a two-step pay-password entry in which the activity launches itself. The first instance, of
 * type EDIT_TYPE_2 (also the type used when no type extra is passed), takes a six-character code,
 * stores it as the entity's password, starts a second instance of type EDIT_TYPE_3 and finishes.
 * The second instance compares its input with the stored password, and on a match sends mobile,
 * verify, the first entry and the confirmation to the presenter, whose success callback ends the
 * flow.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.en.libcommon.sp.SpConstant
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.ResetPayPassWordEntity
import com.norrorel.modulemain.mine.mvp.contract.ResetPayPassWordContract
import com.norrorel.modulemain.mine.mvp.presenter.ResetPayPassWordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_set_password.*

class ResetPayPasswordTwoActivity : BaseMvpActivity<ResetPayPassWordContract.Model, ResetPayPassWordContract.View, ResetPayPassWordContract.Presenter>(),
    ResetPayPassWordContract.View {
    override fun createPresenter(): ResetPayPassWordContract.Presenter {
        return ResetPayPassWordPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_set_password
    }

    override fun sendVerifyCode() {
    }

    // 2: first entry of the new password, 3: confirmation
    private fun getItentType() = intent.getIntExtra("itentType", ResetPayPasswordActivity.EDIT_TYPE_2)

    // The "data" extra must be present, because the cast is to a non-null type and a missing extra
    // throws here, even though start accepts a null entity.
    private fun getMData() = intent.getSerializableExtra("data") as ResetPayPassWordEntity

    override fun setOnSuccess() {
        ToastUtils.showShort("设置成功")
        // BankCardActivity reloads its first page on any String posted to the bus, so this one
        // refreshes that list too.
        Bus.send("refresh")
        finish()
        SpConstant.setPayPwd(true)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        // The same layout serves both cases: the title reads "set" when no pay password is
        // recorded and "reset" otherwise.
        if (!SpConstant.hasPayPwd()) {
            tv_tab_title.text = "设置支付密码"
        } else {
            tv_tab_title.text = "重置支付密码"
        }
        if (getItentType() == ResetPayPasswordActivity.EDIT_TYPE_2) {
            tv_title_context.text = "请设置六位数密码"
            tv_reset_pay_password.visibility = View.GONE
        } else {
            tv_title_context.text = " 请再次输入以确认"
            tv_reset_pay_password.visibility = View.GONE
            btn_next.text = "完成"
            tv_reset_pay_password.visibility = View.GONE
        }
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        btn_next.setOnClickListener {
            commit()
        }
    }

    fun commit() {
        if (getItentType() == ResetPayPasswordActivity.EDIT_TYPE_2) {
            var mCode = code_edit_view.text.toString().trim()
            // The input is trimmed before the length check, so "123456 " passes as "123456". Only
            // exactly six characters move on, and nothing checks that they are digits.
            if (mCode.length == 6) {
                getMData().password = mCode
                // The first entry travels to the confirmation step inside the entity extra.
                start(this@ResetPayPasswordTwoActivity, ResetPayPasswordActivity.EDIT_TYPE_3, getMData())
                finish()
            } else {
                ToastUtils.showShort("请输入6位数支付密码")
            }
        } else {
            var mCode1 = code_edit_view.text.toString().trim()
            // A mismatch clears the field and keeps the user on the confirmation step to retry.
            if (mCode1 != getMData().password) {
                ToastUtils.showShort("俩次密码输入不一致，请重新输入")
                code_edit_view.clearText()
                return
            }
            // password and mCode1 are equal here, and both are sent as the new password and its
            // confirmation.
            presenter.setPayPassword(getMData().mobile, getMData().verify, getMData().password, mCode1)

        }

    }

    override fun initData() {
    }

    companion object {

        fun start(activity: Activity, itentType: Int, mData: ResetPayPassWordEntity?) {
            activity.startActivity(
                Intent(activity, ResetPayPasswordTwoActivity::class.java).putExtra("itentType", itentType).putExtra("data", mData)
            )
        }
    }
}
