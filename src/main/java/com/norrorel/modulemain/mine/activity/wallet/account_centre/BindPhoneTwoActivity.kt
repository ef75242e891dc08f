/*
 * Collects a new phone number and a verification code and hands them to the presenter. The
 * send-code link asks the presenter for a code, and the presenter's sendVerifyCode callback then
 * starts the countdown on that link. On bindSuccess, the entered number goes back to the caller as
 * the "phone" extra with RESULT_OK, which BindPhoneOneActivity reads. The countdown is cancelled
 * there and again in onDestroy.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.TimeUtils
import com.en.libcommon.utils.matchersLength
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.mvp.contract.BindPhoneContract
import com.norrorel.modulemain.mine.mvp.presenter.BindPhonePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_bind_phone_02.*

class BindPhoneTwoActivity :
    BaseMvpActivity<BindPhoneContract.Model, BindPhoneContract.View,
            BindPhoneContract.Presenter>(), BindPhoneContract.View {

    companion object {
        /**
         * Request code used by start; BindPhoneOneActivity's onActivityResult checks only the
         * result code, not this value.
         */
        const val REQUEST_CODE = 10
        fun start(activity: Activity) {
            val intent = Intent(activity, BindPhoneTwoActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    // Null until initData builds it around tv_send_code, so every use goes through the safe-call
    // operator.
    private var timeUtils: TimeUtils? = null
    private val mPhone = SpConstant.phone

    override fun createPresenter(): BindPhoneContract.Presenter {
        return BindPhonePresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_bind_phone_02
    }

    // View callback after the presenter has requested a code; it only starts the countdown on
    // tv_send_code.
    override fun sendVerifyCode() {
        timeUtils?.RunTimer()
    }

    override fun bindSuccess() {
        ToastUtils.showShort("绑定成功")
        val intent = Intent()
        // Re-read from the field at success time, so the returned number is whatever the input
        // holds now.
        val phone = edt_input_phone.text.toString().trim()
        intent.putExtra("phone", phone);
        setResult(Activity.RESULT_OK, intent)
        timeUtils?.cancle()
        finish()
    }

    override fun onDestroy() {
        timeUtils?.cancle()
        super.onDestroy()
    }

    override fun initData() {
        timeUtils = TimeUtils(tv_send_code)
        tv_phone.text = "更换手机号后，下次登录可使用新手机号登录，当前手机号：$mPhone";
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "验证手机号"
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
            bindPhone()
        }
        tv_send_code.setOnClickListener {
            sendCode()
        }
    }

    //发验证码
    fun sendCode() {
        val phone = edt_input_phone.text.toString()
        // Input that fails the matchersLength(11) check gets a toast and no request is sent.
        if (!phone.matchersLength(11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return;
        }
        presenter.getVerifyCode(phone)
    }

    //绑定手机号
    fun bindPhone() {
        val phone = edt_input_phone.text.toString().trim()
        if (!phone.matchersLength(11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return;
        }
        // Checked in order: an empty code gives one toast and any length other than 6 gives
        // another. For example, "12345" gets the 6-digit toast, and only a 6-character code
        // reaches the presenter.
        val code = edt_input_verify_code.text.toString().trim()
        if (ObjectUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码")
            return;
        }
        if (code.length != 6) {
            ToastUtils.showShort("请输入6位数验证码")
            return;
        }
        presenter.bindPhone(phone, code)
    }
}
