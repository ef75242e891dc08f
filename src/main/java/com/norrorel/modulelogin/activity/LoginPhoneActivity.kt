/*
 * Handles phone-number login: the user enters a number, requests a verification code, then submits
 * the number, code and an optional invite code once the agreements are accepted. Input checks run
 * here, and the requests go through the LoginPresenter that createPresenter returns. The presenter
 * calls back into sendVerifyCode to start the countdown and into bindAlias to set a JPush alias.
 * initData must run before sendVerifyCode; until then timeUtils is null and the safe call does
 * nothing.
 */
package com.norrorel.modulelogin.activity

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.matchersLength
import com.en.libcommon.utils.TimeUtils
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.mvp.contract.LoginContract
import com.norrorel.modulelogin.mvp.presenter.LoginPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

@Route(path = "/login/LoginPhoneActivity")
class LoginPhoneActivity : BaseMvpActivity<LoginContract.Model, LoginContract.View, LoginContract.Presenter>(),
    LoginContract.View {
    /**
     * Countdown bound to the send-code label. It is null until initData and cancelled in
     * onDestroy.
     */
    private var timeUtils: TimeUtils? = null

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_login_phone
    }

    /**
     * Passes 0 as the JPush sequence number, and passes str through even when it is null.
     */
    override fun bindAlias(str: String?) {
        JPushInterface.setAlias(mContext, 0, str)
    }

    override fun sendVerifyCode() {
        timeUtils?.RunTimer()
    }

    override fun initData() {
        timeUtils = TimeUtils(findViewById<View>(R.id.tv_send_code) as TextView)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "登录"
        findViewById<TextView>(R.id.tv_right).text = "账号登录"
        findViewById<TextView>(R.id.tv_right).textSize = 14f
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Sizes the spacer view to the status-bar height so the layout starts below the
        // transparent status bar.
        val viewStatusBar: View = findViewById(R.id.view_status_bar)
        viewStatusBar.setWidthHeight(viewStatusBar.width, BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
         findViewById<TextView>(R.id.tv_right).setOnClickListener {
         startActivityThenFinishSelf(LoginAccountActivity::class.java)
         }
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener { sendCode() }
        findViewById<Button>(R.id.btn_login_phone).setOnClickListener { login() }
        findViewById<TextView>(R.id.tv_protocol).setOnClickListener {
            // Both agreement links get their URL from AgreementUtils by key. The page opens in
            // WebViewActivity only from the callback that delivers the url.
            AgreementUtils.instance.getAgreement("2", "register_agreement") { url ->
                WebViewActivity.start(
                    mContext,
                    "用户协议",
                    url
                )
            }
        }
        findViewById<TextView>(R.id.tv_private).setOnClickListener {
            AgreementUtils.instance.getAgreement("2", "privacy_protocol") { url ->
                WebViewActivity.start(
                    mContext,
                    "隐私政策",
                    url
                )
            }
        }
    }


    /**
     * Checks run in this order: an 11-length phone number, a non-empty code, a code of exactly 6
     * characters, then the checked agreement box. The first failure shows a toast and returns. For
     * example, "12345" passes the empty check but stops at the length check.
     */
    private fun login() {
        val strPhone = findViewById<EditText>(R.id.edt_input_phone_nub).text.toString().trim()
        if (!strPhone.matchersLength(11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return
        }
        val strVerificationCode =
            findViewById<EditText>(R.id.edt_input_verify_code).text.toString().trim()
        if (ObjectUtils.isEmpty(strVerificationCode)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        if (strVerificationCode.length != 6) {
            ToastUtils.showShort("请输入6位数验证码")
            return
        }
        if (!findViewById<CheckBox>(R.id.cb_login).isChecked) {
            ToastUtils.showShort("请详细阅读并勾选同意下方的《兜宝小哥用户协议》，《隐私政策》方可进入")
            return
        }
        // The invite code is sent without any check, as an empty string when it is left blank.
        val invite_code =
            findViewById<EditText>(R.id.edt_input_invite_code).text.toString().trim()
        presenter.loginPhone(strPhone, strVerificationCode, invite_code)
    }

    /**
     * Only the phone number is checked here. The countdown starts when the presenter calls
     * sendVerifyCode, not on the click itself.
     */
    fun sendCode() {
        val strPhone = findViewById<EditText>(R.id.edt_input_phone_nub).text.toString()
        if (!strPhone.matchersLength(11)) {
            ToastUtils.showShort("请输入正确手机号码")
            return
        }
        presenter.getVerifyCode(strPhone)


    }


    override fun onDestroy() {
        super.onDestroy()
        timeUtils?.cancle()
    }

    /**
     * Finishes every activity tracked by ActivityUtils before the default back handling, so
     * backing out of login does not return to earlier screens.
     */
    override fun onBackPressed() {
        ActivityUtils.finishAllActivities()
        super.onBackPressed()
    }

}
