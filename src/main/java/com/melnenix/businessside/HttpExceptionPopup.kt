/*
 * Centered popup that shows an HTTP error message and, on confirm, signs the user out and sends
 * them to the phone login screen. If that login screen is already on top, it only closes itself.
 * Otherwise it clears the chat login, all saved preferences, the first-login flag, the push alias
 * and notifications, then finishes every activity and starts login again.
 */
package com.melnenix.businessside

import android.content.Context
import android.content.Intent
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.sp.SpConstant
import com.en.libcommon.utils.EMUtils
import com.lxj.xpopup.core.CenterPopupView
import com.norrorel.modulelogin.activity.LoginPhoneActivity

class HttpExceptionPopup(context: Context,private val content:String) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_http_exception
    }

    override fun onCreate() {
        super.onCreate()
        val textView = findViewById<TextView>(R.id.tv_content)
        textView.text = content

        val tvConfirm = findViewById<TextView>(R.id.tv_confirm)
        tvConfirm.singleClick {
            var stActivity = ActivityUtils.getTopActivity()

            if (LoginPhoneActivity::class.java.name.equals(stActivity.localClassName)) {
                dismiss()
                return@singleClick
            }
            dismiss()

            //退出环信
            EMUtils.exitLogin()
            //清除本地
            SPUtils.getInstance().clear()


            //注销登录
            SpConstant.isFistLogin = false

            // 解除极光 设置别名
            JPushInterface.setAlias(Utils.getApp(),0,"shop")
            JPushInterface.clearLocalNotifications(Utils.getApp())
            JPushInterface.clearAllNotifications(Utils.getApp())

            // All activities are finished before login starts, so back navigation cannot return to
            // a signed-in screen.
            ActivityUtils.finishAllActivities()

            val intent = Intent(Utils.getApp(), LoginPhoneActivity::class.java)
            // NEW_TASK is set because the intent is built on the application context rather than
            // on an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ActivityUtils.startActivity(intent)
        }
    }
}
