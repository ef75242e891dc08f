/*
 * Invite-code step: it validates an 8-character code and hands it to LoginPresenter.bindSuperior,
 * or after a confirm dialog skips binding through verifyLogin. The LoginContract callbacks
 * sendVerifyCode and bindAlias are left empty. Back needs two presses within two seconds to leave.
 */
package com.norrorel.modulelogin.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.dialog.DeleteDialog
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.mvp.contract.LoginContract
import com.norrorel.modulelogin.mvp.presenter.LoginPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_input_invitecode.*

class InputInviteCodeActivity : BaseMvpActivity<LoginContract.Model, LoginContract.View, LoginContract.Presenter>(),
    LoginContract.View {

    override fun createPresenter(): LoginContract.Presenter = LoginPresenter()

    //获取布局
    override fun getActivityLayoutId(): Int = R.layout.activity_input_invitecode

    override fun initData() {

    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "填写邀请码"
        // The back arrow is hidden, so the back key handled in onBackPressed is the usual way out.
        iv_back.visibility = View.GONE
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setWidthHeight(view_status_bar.width, BarUtils.getStatusBarHeight())

    }


    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        btn_confirm.setOnClickListener {
            bind()
        }
        tv_to.setOnClickListener {
            mDialog.show()
        }
    }


    // Part of LoginContract.View; this screen sends no verification code, so it is a no-op.
    override fun sendVerifyCode() {

    }

    override fun bindAlias(alias: String?) {

    }

    // Rejects empty input first, then any length but 8, e.g. "AB12345" (7 characters) gets the
    // 8-digit toast; only passing codes reach the presenter.
    private fun bind() {

        val invitecode = edt_input_verify_code.text.toString().trim()
        if (TextUtils.isEmpty(invitecode)) {
            ToastUtils.showShort("请输入邀请码")
            return
        } else if (invitecode.length != 8) {
            ToastUtils.showShort("请输入8位数的邀请码")
            return
        }

        presenter.bindSuperior(invitecode)
    }


    // Time of the last back press that showed the hint. Starting at 0 makes the first press always
    // show the toast.
    private var exitTime = 0L

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // A second press within 2000 ms falls through to the default back handling; a later one
        // just restarts the window.
        if (currentTime - exitTime > 2000) {
            showToast("再按一次退出应用")
            exitTime = currentTime
        } else {
            super.onBackPressed()
        }
    }

    // Built on the first skip tap and reused afterwards; its callback calls verifyLogin, which
    // carries on without binding an inviter.
    private val mDialog by lazy {
        DeleteDialog(mContext, "跳过", "跳过该流程将无法再与您的邀请人进行绑定，确认跳过吗？") {
            presenter.verifyLogin()
        }
    }

}
