/*
 * Asks the user to confirm the stored phone number before a pay password is reset or set for the
 * first time. Tapping the send button asks the presenter for a code for SpConstant.phone, and the
 * presenter's sendVerifyCode callback runs the TimeUtils bound to that button. Commit only checks
 * the code's length, then hands the number and code to ResetPayPasswordTwoActivity at step 2 and
 * closes this screen.
 */
package com.norrorel.modulemain.mine.activity.wallet.account_centre

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.PhoneUtils
import com.en.libcommon.utils.TimeUtils
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.ResetPayPassWordEntity
import com.norrorel.modulemain.mine.mvp.contract.ResetPayPassWordContract
import com.norrorel.modulemain.mine.mvp.presenter.ResetPayPassWordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.setWidthHeight

@Route(path = "/main/ResetPayPasswordActivity")
class ResetPayPasswordActivity : BaseMvpActivity<ResetPayPassWordContract.Model, ResetPayPassWordContract.View, ResetPayPassWordContract.Presenter>(), ResetPayPassWordContract.View {
    companion object {
        const val EDIT_TYPE_1 = 1
        const val EDIT_TYPE_2 = 2
        const val EDIT_TYPE_3 = 3
    }

    override fun sendVerifyCode() {
        timeUtils?.RunTimer()
    }

    override fun setOnSuccess() {
    }

    override fun createPresenter(): ResetPayPassWordContract.Presenter {
        return ResetPayPassWordPresenter()
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_get_verify_code
    override fun initData() {
        // The helper is tied to the send-code text view. Until it is set here, the safe calls in
        // sendVerifyCode and onDestroy do nothing.
        timeUtils = TimeUtils(findViewById<TextView>(R.id.tv_send_code))
        val phone = SpConstant.phone
        // The number is shown through PhoneUtils.HideMobile, not in full.
        findViewById<TextView>(R.id.tv_title).text = "请验证手机号${PhoneUtils.HideMobile(phone)}"
    }

    override fun initView() {
        super<BaseMvpActivity>.initView()
        // The title says "set" when no pay password is stored yet and "reset" otherwise. The rest
        // of the screen is the same in both cases.
        if (!SpConstant.hasPayPwd()) {
            findViewById<TextView>(R.id.tv_tab_title).text = "设置支付密码"
        } else {
            findViewById<TextView>(R.id.tv_tab_title).text = "重置支付密码"
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.color.title_background);
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener {
            presenter.getVerifyCode(SpConstant.phone)
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            commit()
        }
    }

    fun commit() {
        // The code is not checked against anything here. It only has to be 6 characters long after
        // trimming, so a 5-digit entry shows a toast and nothing else happens.
        val mCode = findViewById<EditText>(R.id.edt_input_verify_code).text.toString().trim()
        if (mCode.length != 6) {
            ToastUtils.showShort("请输入6位数验证码")
            return
        }
        val entity = ResetPayPassWordEntity()
        entity.mobile = SpConstant.phone
        entity.verify = mCode
        // The entity carries the phone number and the entered code to the next screen, and this
        // screen then finishes.
        ResetPayPasswordTwoActivity.start(this, EDIT_TYPE_2, entity)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        timeUtils?.cancle()
    }

    private var timeUtils: TimeUtils? = null
}
