/*
 * One screen serves three modes chosen by the "register_forget" intent extra: rider registration,
 * password recovery or change, and payment password change. initData sets labels, hints and the
 * invitation-code row for the mode, and prefills the stored phone where needed. initEvent's submit
 * handler checks the same input fields in a per-mode order and passes them to the presenter. The
 * presenter answers through the view callbacks: registration results go to the "accounts"
 * preferences, and the code button's state and text are driven from outside. Both click handlers
 * read type, so initData must run before either is clicked.
 */
package com.melnenix.appmain.ui.login

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.login.ridermvp.bean.LoginBean
import com.melnenix.appmain.ui.login.ridermvp.contract.ReGisterLoginContract
import com.melnenix.appmain.ui.login.ridermvp.persenter.RegisterLoginPersenter
import com.melnenix.appmain.ui.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_rider_register.*
import java.util.HashMap
import java.util.regex.Pattern

class RiderRegisterAndForgetActivity : BaseMvpActivity<ReGisterLoginContract.RegisterLoginModel, ReGisterLoginContract.RegisterLoginView, ReGisterLoginContract.RegisterLoginPersenter>(), ReGisterLoginContract.RegisterLoginView {
    /**
     * Presenter callback after a successful update; finishing returns the user to the screen that
     * opened this one.
     */
    override fun changePaySuccess() {
        finish()
    }

    /**
     * Mode read from the intent; a value other than the three known ones leaves the layout's
     * default text and makes the submit button do nothing.
     */
    lateinit var type: String

    override fun createPresenter(): ReGisterLoginContract.RegisterLoginPersenter {
        return RegisterLoginPersenter()
    }

    /**
     * Saves the returned sign values and certification status under "accounts"; the splash screen
     * later reads identityVerifyHint from there to choose between main and login. This screen is
     * not finished, so back navigation returns here.
     */
    override fun getReisterLogin(msg: LoginBean) {
        val spUtils = SPUtils.getInstance("accounts")
        spUtils.put("apisigns", msg.sign_apis)
        spUtils.put("signlogins", msg.sign_logins)
        spUtils.put("identityVerifyHint", msg.certifition_status)
        startActivity(RiderRealIdentifiedActivity::class.java)

    }

    override fun getVCode(code: String) {
    }

    /**
     * Enabled and selected are always set together, so the button's disabled look matches its
     * clickability.
     */
    override fun enableGetVCode(enable: Boolean) {
        tv_get_rider_register_vcode.isEnabled = enable
        tv_get_rider_register_vcode.isSelected = enable
    }

    /**
     * The presenter supplies the label text, replacing whatever the button showed before.
     */
    override fun setGetVCodeMsg(msg: String) {
        tv_get_rider_register_vcode.text = msg
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_rider_register
    }

    override fun initData() {
        type = intent.getStringExtra("register_forget")
        if ("business_app_register" == type) {
            btn_rider_register_register.text = "注册"
            tv_title.text = "注册"
            view_rider_register_invCode.visibility = View.VISIBLE

        } else if ("business_app_forget_pwd" == type) {
            val model = intent.getStringExtra("model")
            view_rider_register_invCode.visibility = View.GONE
            // Model "1" prefills the stored "phone" and locks the field; any other model leaves
            // the phone editable and only changes titles.
            if ("1" == model) {
                btn_rider_register_register.text = "确定"
                tv_title.text = "修改登录密码"
                et_rider_register_1.setText(SPUtils.getInstance("accounts").getString("phone", ""))
                et_rider_register_1.isEnabled = false
                et_rider_register_4.hint = "确定新密码"
                et_rider_register_3.hint = "请输入新密码"
            } else {
                btn_rider_register_register.text = "确定"
                tv_title.text = "找回密码"
            }

        } else if ("business_app_modify_pay_pwd" == type) {
            btn_rider_register_register.text = "确定"
            tv_title.text = "修改支付密码"
            // Empty string when no phone was stored, which the submit checks below then reject.
            et_rider_register_1.setText(SPUtils.getInstance("accounts").getString("phone", ""))
            et_rider_register_1.isEnabled = false
            view_rider_register_invCode.visibility = View.GONE
            et_rider_register_4.hint = "确定支付密码"
            et_rider_register_3.hint = "支付密码"
        }
    }

    override fun initEvent() {
        //注册
        btn_rider_register_register.setOnClickListener {
            // Checks run phone, both passwords, match, then code; the invitation code may be
            // empty.
            if ("business_app_register" == type) {
                val pwd = et_rider_register_3.text.toString().trim()
                val newPwd = et_rider_register_4.text.toString().trim()
                val phone = et_rider_register_1.text.toString().trim()
                val vcode = et_rider_register_2.text.toString().trim()
                val invcode = et_rider_register_5.text.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("电话号码不能为空")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort("密码不能为空")
                    return@setOnClickListener
                }
                if (pwd != newPwd) {
                    ToastUtils.showShort("两次输入的密码不一致")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtils.showShort("验证码不能为空")
                    return@setOnClickListener
                }

                // The password goes to the presenter as typed, without hashing here.
                presenter.registerLogin(phone, vcode, pwd, invcode)
            } else if ("business_app_forget_pwd" == type) {
                val pwd = et_rider_register_3.text.toString().trim()
                val newPwd = et_rider_register_4.text.toString().trim()
                val phone = et_rider_register_1.text.toString().trim()
                val vcode = et_rider_register_2.text.toString().trim()
                val invcode = et_rider_register_5.text.toString().trim()
                // This path checks passwords before the phone, so with everything empty the
                // password toast appears first.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort("密码不能为空")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("电话号码不能为空")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtils.showShort("验证码不能为空")
                    return@setOnClickListener
                }
                if (pwd != newPwd) {
                    ToastUtils.showShort("两次输入的密码不一致")
                    return@setOnClickListener
                }
                // The password is passed as typed; hashing, if any, is left to the presenter.
                presenter.forgetPwd(phone, vcode, pwd)
            } else if ("business_app_modify_pay_pwd" == type) {
                val pwd = et_rider_register_3.text.toString().trim()
                val newPwd = et_rider_register_4.text.toString().trim()
                val phone = et_rider_register_1.text.toString().trim()
                val vcode = et_rider_register_2.text.toString().trim()
                val invcode = et_rider_register_5.text.toString().trim()
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("电话号码不能为空")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort("支付密码不能为空")
                    return@setOnClickListener
                }
                if (pwd != newPwd) {
                    ToastUtils.showShort("两次输入的支付密码不一致")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(vcode)) {
                    ToastUtils.showShort("验证码不能为空")
                    return@setOnClickListener
                }
                // The map below carries only this MD5 hex of the pay password, never the typed
                // text.
                val md5password = MD5Utils.MD5Encode(pwd, "utf-8")
                // Only this path checks phone format; the other modes accept any non-empty phone.
                if (!IsHandset(phone)) {
                    ToastUtils.showShort("手机号码格式错误")
                    return@setOnClickListener
                }
                // These keys are the parameter names updatePayPwd receives.
                val hashMap = HashMap<String, String>()
                hashMap["mobile"] = phone
                hashMap["verify_code"] = vcode
                hashMap["new_pwd"] = md5password
                presenter.updatePayPwd(hashMap)
            }
        }
        //获取验证码
        tv_get_rider_register_vcode.setOnClickListener {
            val phont = et_rider_register_1.text.toString().trim()
            if (TextUtils.isEmpty(phont)) {
                ToastUtils.showShort("电话号码不能为空")
                return@setOnClickListener
            }
            // The current mode is sent with the phone alongside it.
            presenter.getVCode(phont, type)

        }
    }

    /**
     * True only for 11 digits starting with 1 and a second digit 3–9: "13812345678" passes,
     * "12812345678" fails on the second digit, and a 10-digit number fails on length.
     */
    fun IsHandset(str: String): Boolean {
        val p = Pattern.compile("^1(3|4|5|6|7|8|9)\\d{9}$")
        val m = p.matcher(str)
        return m.matches()

    }
}
