/*
 * Shared screen for registration and password recovery, chosen by the KEY_TYPE intent extra. It
 * exposes its five input fields to the presenter and forwards the send-code and submit buttons to
 * presenter.getVCode and presenter.next. The presenter calls getType to tell the two flows apart.
 */
package com.melnenix.appsplash

import android.view.View

import com.melnenix.appsplash.mvp.contract.RegisterContract
import com.melnenix.appsplash.mvp.presenter.RegisterPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_register.*

/**
 * 注册与忘记密码
 */
class RegisterAndForgetActivity : BaseMvpActivity<RegisterContract.Model, RegisterContract.View, RegisterContract.Presenter>(), RegisterContract.View {
    companion object {
        /** 类型键 */
        const val KEY_TYPE = "TYPE"
        /** 注册 */
        const val TYPE_REGISTER = 0
        /** 忘记密码 */
        const val TYPE_FORGET = 1
    }

    override fun getActivityLayoutId() = R.layout.activity_register

    // Reads the mode from the launching intent on each call; a missing extra gives TYPE_REGISTER,
    // so only an explicit TYPE_FORGET selects recovery.
    fun getMType(): Int = intent.getIntExtra(KEY_TYPE, TYPE_REGISTER)

    override fun getType(): Int = getMType()

    override fun getPhone(): String? = et_1.text.toString()

    override fun getVCode(): String? = et_2.text.toString()

    override fun getPassword(): String? = et_3.text.toString()

    override fun getPasswordSure(): String? = et_4.text.toString()

    override fun getInCode(): String? = et_5.text.toString()

    override fun enableGetVCode(enable: Boolean) {
        tv_get_vcode.isEnabled = enable
    }

    override fun setGetVCodeMsg(msg: String) {
        tv_get_vcode.text = msg
    }

    override fun initData() {
        // Recovery mode retitles the screen and button and hides the invitation-code row; register
        // mode keeps the layout's defaults.
        if (getMType() == TYPE_FORGET) {
            tv_title.text = "忘记密码"
            btn_register.text = "确  认"
            view_invCode.visibility = View.GONE
        }
    }

    override fun initEvent() {
        tv_get_vcode.setOnClickListener {
            presenter.getVCode()
        }
        btn_register.setOnClickListener {
            presenter.next()
        }
    }

    override fun createPresenter(): RegisterContract.Presenter = RegisterPresenter()
}
