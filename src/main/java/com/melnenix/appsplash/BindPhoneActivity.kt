/*
 * Phone-binding screen: it hands the phone and verification code from its two text fields to the
 * presenter. It forwards the send-code and next buttons to presenter.getVCode and
 * presenter.bindPhone, and the presenter drives the code button's enabled state and label through
 * enableGetVCode and setGetVCodeMsg.
 */
package com.melnenix.appsplash

import com.melnenix.appsplash.mvp.contract.BindPhoneContract
import com.melnenix.appsplash.mvp.presenter.BindPhonePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bind_phone.*

/**
 * 绑定手机号
 */
class BindPhoneActivity : BaseMvpActivity<BindPhoneContract.Model, BindPhoneContract.View, BindPhoneContract.Presenter>(), BindPhoneContract.View {

    override fun getActivityLayoutId() = R.layout.activity_bind_phone

    // Returns the field's current text, an empty string rather than null when nothing is typed.
    override fun getPhone(): String? = et_1.text.toString()

    override fun getVCode(): String? = et_2.text.toString()

    override fun enableGetVCode(enable: Boolean) {
        tv_get_vcode.isEnabled = enable
    }

    override fun setGetVCodeMsg(msg: String) {
        tv_get_vcode.text = msg
    }

    override fun initData() {}

    override fun initEvent() {
        tv_get_vcode.setOnClickListener {
            presenter.getVCode()
        }
        btn_next.setOnClickListener {
            presenter.bindPhone()
        }
    }

    override fun createPresenter(): BindPhoneContract.Presenter = BindPhonePresenter()
}
