/*
 * Login screen with two modes, password and verification code, kept in mLoginType and reported to
 * the presenter through getLoginType. Switching mode changes which tab is selected and which
 * underline shows. It also switches between the password field and the code field with its send
 * button. The send button goes to the presenter, which reports back through enableGetVCode and
 * setGetVCodeMsg. The other controls open registration, password recovery, the user agreement or
 * the main screen.
 */
package com.melnenix.appsplash

import android.content.Intent
import androidx.core.content.ContextCompat
import android.view.View

import com.blankj.utilcode.util.SpanUtils
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appsplash.mvp.contract.LoginContract
import com.melnenix.appsplash.mvp.presenter.LoginPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.activity_login.*

/**
 * 登录
 */
class LoginActivity : BaseMvpActivity<LoginContract.Model, LoginContract.View, LoginContract.Presenter>(), LoginContract.View {
    override fun getActivityLayoutId() = R.layout.activity_login

    fun openSwipeBack() = false

    // Starts in password mode; initView and the code tab's click handler are the only places that
    // change it.
    private var mLoginType = LOGIN_TYPE_PASSWORD
    override fun getLoginType() = mLoginType

    companion object {
        val LOGIN_TYPE_PASSWORD = 0
        val LOGIN_TYPE_VCODE = 1
    }

    override fun getPhone(): String? = et_1.text.toString()

    override fun getPassword(): String? = et_2.text.toString()

    override fun getVCode(): String? = et_3.text.toString()

    // Keeps the selected state equal to the enabled state, so both change together whenever the
    // presenter toggles the button.
    override fun enableGetVCode(enable: Boolean) {
        tv_get_vcode.isEnabled = enable
        tv_get_vcode.isSelected = enable
    }

    override fun setGetVCodeMsg(msg: String) {
        tv_get_vcode.text = msg
    }

    // Applies password mode; it also serves as the password tab's click handler, so both paths
    // leave the same field and tab state.
    override fun initView() {
        mLoginType = LOGIN_TYPE_PASSWORD
        tv_login_password.isSelected = true
        tv_login_vcode.isSelected = false
        view_line1.visibility = View.VISIBLE
        view_line2.visibility = View.GONE
        tv_get_vcode.visibility = View.GONE
        et_2.visibility = View.VISIBLE
        et_3.visibility = View.GONE
    }

    override fun initData() {
        StatusBarUtils.apply(this, true)
        tv_pro.text = SpanUtils()
                .append("登录代表你已同意")
                .append("《小哥用户协议》")
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.colorButton))
                .create()
    }

    override fun initEvent() {
        tv_register.setOnClickListener {
            startActivity(RegisterAndForgetActivity::class.java)
        }
        // Opens the same screen as registration, but with the extra that switches it to password
        // recovery; tv_register passes no extra, so that screen stays in register mode.
        tv_forget.setOnClickListener {
            startActivity(Intent(mContext, RegisterAndForgetActivity::class.java).apply {
                putExtra(RegisterAndForgetActivity.KEY_TYPE, RegisterAndForgetActivity.TYPE_FORGET)
            })
        }
        tv_login_password.setOnClickListener {
            initView()
        }
        tv_login_vcode.setOnClickListener {
            mLoginType = LOGIN_TYPE_VCODE
            tv_login_password.isSelected = false
            tv_login_vcode.isSelected = true
            view_line1.visibility = View.GONE
            view_line2.visibility = View.VISIBLE
            tv_get_vcode.visibility = View.VISIBLE
            et_2.visibility = View.GONE
            et_3.visibility = View.VISIBLE
        }
        btn_login.setOnClickListener {
            startActivity(MainActivity::class.java)
        }
        // Runs the password tab's listener, which applies password mode again once the listeners
        // are attached.
        tv_login_password.performClick()
        tv_get_vcode.setOnClickListener {
            presenter.getVCode()
        }
        tv_pro.setOnClickListener {
            startActivity(UserAgreementActivity::class.java)
        }
        tv_login_wechat.setOnClickListener {
            showToast("微信登录")
        }
    }

    override fun createPresenter(): LoginContract.Presenter = LoginPresenter()
}
