/*
 * Password login screen: it checks the phone number and password, requires the agreement checkbox,
 * and only then hands the credentials to the presenter made in createPresenter. initEvent wires
 * the header link to the code-login screen, the forgot-password screen, a show/hide password
 * toggle, and two agreement links that fetch content before opening a web view. bindAlias is the
 * view callback that registers a login UID as the push alias. Pressing back closes every open
 * activity.
 */
package com.norrorel.modulelogin.activity

import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.PhoneUtils
import com.en.libcommon.utils.matchersLength
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulelogin.R
import com.norrorel.modulelogin.mvp.contract.LoginContract
import com.norrorel.modulelogin.mvp.presenter.LoginPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_login_account.*

@Route(path = "/login/LoginAccountActivity")
class LoginAccountActivity: BaseMvpActivity<LoginContract.Model, LoginContract.View, LoginContract.Presenter>(), LoginContract.View {

    override fun createPresenter(): LoginContract.Presenter {
        return LoginPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_login_account
    }

    override fun initData() {
    }

    override fun bindAlias(loginUID : String?){
        // The sequence argument is fixed at 0, and the UID is passed through unchanged as the push
        // alias.
        JPushInterface.setAlias(mContext,0,loginUID)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "登录"
        tv_right.text = "验证码登录"
        tv_right.textSize = 14f
        tv_right.visibility = View.VISIBLE
        iv_back.visibility = View.GONE

        //沉浸式
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Keeps the placeholder's current width and sets its height to the status bar height, so
        // content is not drawn under the transparent status bar.
        setWidthHeight(view_status_bar, view_status_bar.width, BarUtils.getStatusBarHeight())

    }

    override fun initEvent() {
        //验证码登录
        tv_right.setOnClickListener {
            // Opens the code login screen and finishes this one, so back does not return here.
            startActivityThenFinishSelf(LoginPhoneActivity::class.java)
        }
        //登录
        btn_login_account.setOnClickListener {
            login()
        }
        //忘记密码
        tv_to_forget_password.setOnClickListener {
            startActivity(ForgetPasswordActivity::class.java)
        }
        //控制可视密码的点击事件
        cb_show_password.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                edt_intput_password.inputType = EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Changing inputType puts the cursor back at the start, so it is moved to the
                // length of the trimmed text.
                edt_intput_password.setSelection(edt_intput_password.text.toString().trim().length)
            }else{
                //密码不可见
                edt_intput_password.inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                edt_intput_password.setSelection(edt_intput_password.text.toString().trim().length)
            }
        }

        tv_protocol.setOnClickListener {
            // The lambda gets the fetched agreement result and opens it in a web view with the
            // matching title; the privacy link below works the same way.
            AgreementUtils.instance.getAgreement("2","register_agreement"){
                WebViewActivity.start(mContext,"用户协议",it)
            }
        }

        tv_private.singleClick {
            AgreementUtils.instance.getAgreement("2","privacy_protocol"){
                WebViewActivity.start(mContext,"隐私政策",it)
            }
        }
    }

    /**
     * 密码登录
     */
    fun login(){
        val phone = edt_input_phone_nub.text.toString().trim()
        // The first failed check shows its own toast and returns, so at most one message appears
        // per tap.
        if(!phone.matchersLength(11)){
            ToastUtils.showShort("请输入正确手机号码")
            return
        }
        //获取密码
        val password = edt_intput_password.text.toString().trim()
        if(ObjectUtils.isEmpty(password)){
            ToastUtils.showShort("请输入密码")
            return
        }else if(password.length < 8){
            ToastUtils.showShort("密码最少需要8位数")
            return
        }else if(!PhoneUtils.passwordIsCorrect(password)){
            ToastUtils.showShort("密码必须包含英文字母和数字")
            return
        }
        // The agreement checkbox is checked only after the input is valid.
        if(!cb_login.isChecked){
            ToastUtils.showShort("请详细阅读并勾选同意下方的《兜宝小哥用户协议》，《隐私政策》方可进入")
            return
        }
        // The non-null assertion throws if no presenter is attached.
        getPresenter()!!.loginAccount(phone,password)
    }

    override fun sendVerifyCode() {
    }

    override fun onBackPressed() {
        // All activities are finished first, so back leaves the app instead of showing an earlier
        // screen.
        ActivityUtils.finishAllActivities()
        super.onBackPressed()
    }
}
