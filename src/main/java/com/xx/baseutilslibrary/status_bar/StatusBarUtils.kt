package com.xx.baseutilslibrary.status_bar

import android.app.Activity
import android.os.Build
import android.view.View

/** Status bar colour and icon shade for the older version's tab pages. */
object StatusBarUtils {

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, color: Int) {
        activity?.window?.statusBarColor = color
    }

    /** Dark icons when [lightStatusBar] (for a light background), light icons otherwise. */
    @JvmStatic
    fun apply(activity: Activity?, lightStatusBar: Boolean) {
        val decor = activity?.window?.decorView ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val flags = decor.systemUiVisibility
            decor.systemUiVisibility = if (lightStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
