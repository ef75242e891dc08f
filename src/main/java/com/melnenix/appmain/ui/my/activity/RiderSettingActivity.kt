/*
 * Settings menu screen: each row in the layout opens a related screen, and the logout text ends
 * the session. All wiring happens in initEvent, while initData does nothing. Two password rows
 * reuse RiderRegisterAndForgetActivity and tell it which flow to run through the "register_forget"
 * extra.
 */
package com.melnenix.appmain.ui.my.activity

import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.login.RiderLoginActivity
import com.melnenix.appmain.ui.login.RiderRegisterAndForgetActivity
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

/**
 * @Description :设置
 */
class RiderSettingActivity : BaseMvpViewActivity() {
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_rider_setting
    }

    override fun initEvent() {
        //系统设置
        findViewById<LinearLayout>(R.id.ll_system_setting).setOnClickListener {
            startActivity(RiderSystemSettingActivity::class.java)
        }
        //消息提示
        findViewById<LinearLayout>(R.id.ll_system_tips).setOnClickListener {
            //todo
        }
        ///申请密码设置
        findViewById<LinearLayout>(R.id.ll_apply_psw_setting).setOnClickListener {
           // Pay password flow passes only the register_forget value.
           var  intent=Intent(this, RiderRegisterAndForgetActivity::class.java)
            intent.putExtra("register_forget","business_app_modify_pay_pwd")
            startActivity(intent)
        }
        //绑定支付宝
        findViewById<LinearLayout>(R.id.ll_apply_bound_alipay).setOnClickListener {
            var  intent=Intent(this, BoundAlipayActivity::class.java)
            startActivity(intent)
        }
        //设置登录密码
        findViewById<LinearLayout>(R.id.ll_login_psw).setOnClickListener {
            // The login password flow also passes model as "1", unlike the pay password row.
            var  intent=Intent(this, RiderRegisterAndForgetActivity::class.java)
            intent.putExtra("model","1")
            intent.putExtra("register_forget","business_app_forget_pwd")
            startActivity(intent)
        }
        //版本更新
        findViewById<LinearLayout>(R.id.ll_version_update).setOnClickListener {
            //TODO
        }
        //联系我们
        findViewById<LinearLayout>(R.id.ll_contract_me).setOnClickListener {
            startActivity(RiderContractMeActivity::class.java)
        }

        findViewById<TextView>(R.id.tv_outlogin).setOnClickListener {
            // Clears every entry in the "accounts" preferences file before opening login. Finish
            // then removes the settings screen from the back stack.
            SPUtils.getInstance("accounts").clear()
            startActivity(RiderLoginActivity::class.java)
            finish()
        }

    }

    override fun initData() {
    }
}
