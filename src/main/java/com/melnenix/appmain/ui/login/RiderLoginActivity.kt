/*
 * A rider login screen that switches between password and verification-code modes and sends the
 * chosen login to the presenter. The tab click handlers set mLoginType and show or hide the
 * matching inputs. The login button calls login or mobileLogin on the presenter according to that
 * type. The contract getters give the presenter the phone, password and code field text. loginView
 * handles the result by reading certifition_status: an approved rider's sign values are saved to
 * the "accounts" preferences before MainActivity opens, and an unverified or rejected rider gets a
 * popup that leads to RiderRealIdentifiedActivity.
 */
package com.melnenix.appmain.ui.login

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.MainActivity
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.rider.ridermvp.contract.RiderLoginContract
import com.melnenix.appmain.ui.rider.ridermvp.persenter.RiderLoginPersenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_rider_login.*
import kotlinx.android.synthetic.main.dialog_common_tips.view.*

class RiderLoginActivity :
    BaseMvpActivity<RiderLoginContract.RiderLoginModel, RiderLoginContract.RiderLoginView, RiderLoginContract.RiderLoginPersenter>(),
    RiderLoginContract.RiderLoginView {


    // The two values mLoginType can hold; getLoginType reports the current one and the login
    // button branches on it.
    companion object {
        val LOGIN_TYPE_PASSWORD = 0
        val LOGIN_TYPE_VCODE =1
    }

    // Each status value has its own branch; a status other than "0" to "3" does nothing, so the
    // user stays on this screen.
    override fun loginView(loginBean: LoginBean) {
        loginBean.run {
            val spUtils = SPUtils.getInstance("accounts")
            if ("0" == certifition_status) { //未认证
                tippup("1")
            } else if ("1" == certifition_status) { //审核中
                ToastUtils.showShort("审核中")
            } else if ("2" == certifition_status) { //审核通过并进入
                // The preferences are written before MainActivity starts, and finish() then
                // removes this screen from the back stack.
                spUtils.put("identityVerifyHint", certifition_status)
                spUtils.put("apisigns", sign_apis)
                spUtils.put("signlogins", sign_logins)
                startActivity(MainActivity::class.java)
                finish()
            } else if ("3" == certifition_status) { //审核失败
                tippup("2") }
        }
    }

    // str "1" builds the unverified popup and any other value builds the rejected one; the only
    // caller passes "2" for the rejected case. The screen is dimmed to 0.5 while the popup is
    // showing.
    private fun tippup(str: String) {
        val contentView = LayoutInflater.from(this@RiderLoginActivity).inflate(R.layout.dialog_common_tips, null)
        val window = PopupWindow(this@RiderLoginActivity)
        bgAlpha(0.5f)
        window.setContentView(contentView)
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.isTouchable = true
        window.isFocusable = true
        // A transparent background drawable is set together with outside touch, so tapping outside
        // the popup can dismiss it.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        window.isOutsideTouchable = true
        window.animationStyle = R.style.popwin_anim_style_zoom
        window.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        // The dim is restored on every kind of dismiss, whether by a tap outside or by the confirm
        // button.
        window.setOnDismissListener {
            bgAlpha(1f)
        }
        val tv_user_sure = contentView.tv_user_sure
        val tv_user_cancel = contentView.tv_user_cancel
        val tv_common_title = contentView.tv_common_title
        val tv_common_des = contentView.tv_common_des

        if ("1" == str) {
            tv_common_title.text = "用户未认证"
            tv_common_des.visibility = View.GONE
            tv_user_cancel.visibility = View.GONE
            tv_user_sure.text = "去认证"
        } else {
            tv_user_sure.text = "确定"
            tv_common_title.text = "抱歉"
            tv_common_des.text = "审核未通过,是否再次提交?"
        }

        // Cancel is hidden in both cases, so confirm is the only button the popup offers.
        contentView.tv_user_cancel.visibility = View.GONE
        contentView.tv_user_sure.setOnClickListener {
            val intent = Intent(this@RiderLoginActivity, RiderRealIdentifiedActivity::class.java)
            // Only the rejected case adds the "update" extra, so the identity screen can tell a
            // resubmission from a first submission.
            if ("2" == str) {
                intent.putExtra("update", "1")
            }
            startActivity(intent)
            window.dismiss()
        }
    }


    // Here window is the activity's own window and not the popup, so changing its alpha fades the
    // whole screen behind the popup.
    private fun bgAlpha(bgAlpha: Float) {
        val lp = window
            .attributes
        lp.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }


    // Password login is the default; initData sets it again when the screen starts.
    private var mLoginType: Int = LOGIN_TYPE_PASSWORD


    override fun getLoginType(): Int = mLoginType

    // These getters return the field text as is, possibly empty, and never null despite the
    // nullable type.
    override fun getPhone(): String? = et_rider_1.text.toString()

    override fun getPassword(): String? = et_rider_2.text.toString()

    override fun getVCode(): String? = et_rider_3.text.toString()

    // Enabled and selected are switched together, so a selector background can show the disabled
    // state.
    override fun enableGetVCode(enable: Boolean) {
        tv_get_rider_vcode.isEnabled = enable
        tv_get_rider_vcode.isSelected = enable
    }

    override fun setGetVCodeMsg(msg: String) {
        tv_get_rider_vcode.text = msg
    }

    override fun createPresenter(): RiderLoginContract.RiderLoginPersenter = RiderLoginPersenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_rider_login

    // This sets the same state as tapping the password tab, so the screen opens with the password
    // input showing.
    override fun initData() {
        //默认密码登录
        mLoginType = LOGIN_TYPE_PASSWORD

        tv_ridr_login_password.setTextColor(resources.getColor(R.color.colorAccent))
        tv_rider_login_vcode.setTextColor(resources.getColor(R.color.selector_text_gray_primy))

        view_rider_line1.visibility = View.VISIBLE
        et_rider_2.visibility = View.VISIBLE

        view_rider_line2.visibility = View.GONE
        tv_get_rider_vcode.visibility = View.GONE
        et_rider_3.visibility = View.GONE
    }

    fun openSwipeBack(): Boolean = false

    override fun initEvent() {

        tv_rider_register.setOnClickListener {
            // The register link and the forget-password link open the same activity and differ
            // only in the "register_forget" extra.
            val intent = Intent(this, RiderRegisterAndForgetActivity::class.java)
            intent.putExtra("register_forget", "business_app_register")
            this.startActivity(intent)
        }

        tv_ridr_login_password.setOnClickListener {
            //切换密码登录

            mLoginType = LOGIN_TYPE_PASSWORD

            tv_ridr_login_password.setTextColor(resources.getColor(R.color.colorAccent))
            tv_rider_login_vcode.setTextColor(resources.getColor(R.color.selector_text_gray_primy))

            view_rider_line1.visibility = View.VISIBLE
            et_rider_2.visibility = View.VISIBLE

            view_rider_line2.visibility = View.GONE
            tv_get_rider_vcode.visibility = View.GONE
            et_rider_3.visibility = View.GONE

        }
        // Code mode hides the password input and shows the code input and the get-code button,
        // which stay hidden in password mode.
        tv_rider_login_vcode.setOnClickListener {
            //切换验证码登录

            mLoginType = LOGIN_TYPE_VCODE

            tv_rider_login_vcode.setTextColor(resources.getColor(R.color.colorAccent))
            tv_ridr_login_password.setTextColor(resources.getColor(R.color.selector_text_gray_primy))

            view_rider_line1.visibility = View.GONE
            et_rider_2.visibility = View.GONE

            view_rider_line2.visibility = View.VISIBLE
            tv_get_rider_vcode.visibility = View.VISIBLE
            et_rider_3.visibility = View.VISIBLE

        }
        //登录
        btn_rider_login.setOnClickListener {
            // Any value other than LOGIN_TYPE_PASSWORD is sent as a code login.
            if (mLoginType == LOGIN_TYPE_PASSWORD) {
                presenter.login()
            } else {
                presenter.mobileLogin()
            }
        }
//骑手协议
        tv_rider_pro.setOnClickListener { startActivity(RiderAgreementActivity::class.java) }
//获取验证码
        tv_get_rider_vcode.setOnClickListener {
            presenter.getVCode()
        }

        tv_rider_forget.setOnClickListener {
            val intent = Intent(this, RiderRegisterAndForgetActivity::class.java)
            intent.putExtra("register_forget", "business_app_forget_pwd")
            this.startActivity(intent)
        }

    }

    // A back press is treated as a second press if it comes within 2000 ms of the last toast.
    // Because mExitTime starts at 0, the first press always shows the toast. For example, a toast
    // at 10000 ms and a press at 11500 ms (1500 ≤ 2000) exits the process.
    var mExitTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showShort("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
            } else {
                System.exit(0)
            }
            // Returning true consumes the back key, so onBackPressed is never reached from this
            // screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
