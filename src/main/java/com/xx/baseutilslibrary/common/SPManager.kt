package com.xx.baseutilslibrary.common

import com.blankj.utilcode.util.Utils

/** The older version's default preference store (XxPreferenceManager's "default" file). */
object SPManager {
    @JvmStatic
    fun put(key: String, value: Any?) {
        XxPreferenceManager.putValue(XxPreferenceManager.getDefaultSharedPreferences(Utils.getApp()), key, value)
    }
}
