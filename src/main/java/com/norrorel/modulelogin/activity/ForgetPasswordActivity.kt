/*
 * Screen for resetting or setting a password: it collects phone, verification code and two
 * password entries, and the presenter reads them through the View getters when the send-code or
 * confirm button is tapped. The "type" intent extra picks the mode; any value other than 0 shows
 * the set-password title and locks the phone field to the "phone" extra. A TimeUtils bound to the
 * send-code text runs the resend countdown after the presenter reports a sent code, and is
 * cancelled in onDestroy.
 */
package com.norrorel.modulelogin.activity

import android.graphics.Color
import android.text.InputType

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.en.libcommon.utils.TimeUtils
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.mvp.contract.ForgetPasswordContract
import com.norrorel.modulelogin.mvp.presenter.ForgetPasswordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_forget_password.*

@Route(path = "/login/ForgetPasswordActivity")
class ForgetPasswordActivity : BaseMvpActivity<ForgetPasswordContract.Model, ForgetPasswordContract.View, ForgetPasswordContract.Presenter>()
    , ForgetPasswordContract.View {

    // Stays null until initData creates it, so the safe calls in setVerifyCode and onDestroy do
    // nothing before that.
    private var timeUtils: TimeUtils? = null

    override fun createPresenter(): ForgetPasswordContract.Presenter {
        return ForgetPasswordPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_forget_password
    }

    /**
     * 获取新的密码
     */
    override fun getNewPassword(): String? = edt_confirm_password.text.toString()


    /**
     * 获取密码
     */
    override fun getPassword(): String? = edt_set_password.text.toString()

    /**
     * 获取手机号
     */
    override fun getPhone(): String? = edt_input_phone_nub.text.toString()

    /**
     * 获取验证码
     */
    override fun getVerifyCode(): String? = edt_input_verify_code_fp.text.toString()

    /**
     * 验证码发送后开始倒计时
     */
    override fun setVerifyCode() {
        // Reached through the View contract, presumably from the presenter once the code has gone
        // out, rather than on the tap itself.
        timeUtils?.RunTimer()
    }


    override fun initData() {
        timeUtils = TimeUtils(tv_send_code)

    }

    /**
     * 获取类型参数
     */
    private fun getMType() = intent.getIntExtra("type", 0)

    /**
     * 获取电话号
     */
    private fun getMPhone(): String = intent.getStringExtra("phone")

    override fun initView() {
        super.initView()
        // A missing "type" extra defaults to 0, the forgot-password mode, where the phone stays
        // editable.
        if (getMType() == 0) {
            tv_tab_title.text = "忘记密码"
        } else {
            tv_tab_title.text = "设置密码"
            edt_input_phone_nub.setText(getMPhone())
            // Puts the cursor after the prefilled number, e.g. an 11-digit number gives selection
            // 11, before the field is disabled.
            edt_input_phone_nub.setSelection(edt_input_phone_nub.text.toString().length)
            edt_input_phone_nub.isEnabled = false
        }
        // Sizes the placeholder view to the status bar height so the layout starts below the
        // transparent bar, and light mode keeps the bar icons readable on a light background.
        view_status_bar.setWidthHeight(view_status_bar.width, BarUtils.getStatusBarHeight())
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initEvent() {

        iv_back.setOnClickListener {
            finish()
        }
        tv_send_code.setOnClickListener {
            presenter.sendVerifyCode()
        }
        btn_confirm.setOnClickListener {
            presenter.commitData()
        }
        // Checked shows the first password in plain text, unchecked masks it again.
        cb_show_password_1.setOnCheckedChangeListener { _, b ->
            if (b) {
                edt_set_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Changing inputType moves the cursor, so it is set back to the end. The trimmed
                // length is used, so for "abc  " it lands at 3, before the trailing spaces.
                edt_set_password.setSelection(edt_set_password.text.toString().trim().length)
            } else {
                edt_set_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                edt_set_password.setSelection(edt_set_password.text.toString().trim().length)
            }
        }
        // Same toggle for the confirmation field, driven by the second checkbox.
        cb_show_password_2.setOnCheckedChangeListener { _, b ->
            if (b) {
                edt_confirm_password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                edt_confirm_password.setSelection(edt_confirm_password.text.toString().trim().length)
            } else {
                edt_confirm_password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                edt_confirm_password.setSelection(edt_confirm_password.text.toString().trim().length)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it does not keep updating tv_send_code after the screen is gone.
        timeUtils?.cancle()
    }
}
