/*
 * Builds a centered update prompt from a ConfigEntity. The update button opens app_url in a
 * viewing activity, and the cancel button closes the dialog. When status is 2, the update is
 * forced: the dialog can't be cancelled, the update button leaves it open, and cancel also exits
 * the app.
 */
package com.en.libcommon.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.R
import com.en.libcommon.entity.ConfigEntity

class UpdateDialog(activity: Activity, configEntity: ConfigEntity) :
    BaseDialog(activity) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null)
        setContentView(view)
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        // The division happens first, as integers: a 1080 px screen gives 360 * 2 = 720, and a
        // 1000 px screen gives 333 * 2 = 666.
        layoutParams?.width = ScreenUtils.getScreenWidth() / 3 * 2
        window?.attributes = layoutParams

        val updateState = configEntity.status

        val tvUpdate = view.findViewById<TextView>(R.id.tv_update)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        if (updateState != null && updateState == 2) {//强制更新
            tvUpdate.text = "强制更新"
            tvCancel.text = "取消"
            setCancelable(false)
        }

        tvUpdate.setOnClickListener {
            // Dismissing happens before the browser launches, so a forced update leaves the dialog
            // showing when the user returns.
            if (updateState == null || updateState != 2) {//非强制更新，可以关闭
                dismiss()
            }
            val uri = Uri.parse(configEntity.app_url)
            val intent = Intent()
            intent.data = uri
            intent.action = Intent.ACTION_VIEW
            ActivityUtils.startActivity(intent)

        }

        tvCancel.setOnClickListener {
            dismiss()
            if (updateState != null && updateState == 2) {//强制更新，直接退出
                AppUtils.exitApp()
            }
        }

        // This lookup runs on the dialog instead of the inflated view, and reaches the same
        // content view that setContentView installed.
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = configEntity.app_des

        val tvVersionName = findViewById<TextView>(R.id.tv_version_name)
        tvVersionName.text = "v${configEntity.version_no}"

    }
}
