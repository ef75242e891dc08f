/*
 * Entry routing with no layout of its own: logged-in users go to the main screen or the
 * apply-record screen depending on SpConstant.isApply. Everyone else goes to LoginPhoneActivity,
 * on first run only after accepting a privacy popup. Each path clears isFistLogin and then
 * finishes this activity.
 */
package com.norrorel.modulelogin.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.en.libcommon.popup.PrivatePopup
import com.en.libcommon.sp.SpConstant
import com.lxj.xpopup.XPopup

class LauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        if (SpConstant.isLogin) {
            if (SpConstant.isApply) {

                ARouter.getInstance().build("/main/mainActivity").navigation()

            } else {

                ARouter.getInstance().build("/main/applyRecordActivity").navigation()

            }
            // Cleared whichever route was taken, as it is on both login paths below.
            SpConstant.isFistLogin = false

            finish()
        } else {


            if (SpConstant.isFist) {

                // The popup cannot be dismissed with back or an outside tap, so leaving it goes
                // through its callback.
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(PrivatePopup(this) {

                        // Cleared only inside the callback, so the popup shows again on the next
                        // launch until it has been accepted.
                        SpConstant.isFist = false

                        startActivity(Intent(this, LoginPhoneActivity::class.java))
                        SpConstant.isFistLogin = false
                        finish()
                    })
                    .show()


            } else {

                startActivity(Intent(this, LoginPhoneActivity::class.java))
                SpConstant.isFistLogin = false
                finish()

            }


        }

    }
}
