/*
 * Confirms that the account was cancelled and sends the user to the phone-login screen whichever
 * way they leave. The back icon, the submit button and the hardware back key each navigate to
 * /login/LoginPhoneActivity through ARouter and then finish this activity, so it does not stay on
 * the back stack.
 */
package com.norrorel.modulemain.mine.activity.set

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.mvvm.ktx.singleClick
import com.norrorel.modulemain.R
import com.xx.baseuilibrary.util.setWidthHeight

class LogoutSuccessActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout_success)
        findViewById<TextView>(R.id.tv_tab_title).text = "账号注销"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
                ScreenUtils.getScreenWidth(),
                BarUtils.getStatusBarHeight()
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            ARouter.getInstance().build("/login/LoginPhoneActivity").navigation()
            finish()
        }

        findViewById<TextView>(R.id.txt_submit).singleClick {
            ARouter.getInstance().build("/login/LoginPhoneActivity").navigation()
            finish()
        }
    }

    /**
     * Returning true for the back key stops the default back handling, which would only close this
     * screen without opening login. Other keys fall through to the superclass.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when(keyCode){
            KeyEvent.KEYCODE_BACK ->{
                ARouter.getInstance().build("/login/LoginPhoneActivity").navigation()
                finish()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }
}
