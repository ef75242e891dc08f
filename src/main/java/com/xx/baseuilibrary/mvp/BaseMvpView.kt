package com.xx.baseuilibrary.mvp

import android.app.Activity

/**
 * What a presenter may ask of its screen; BaseMvpViewActivity and BaseMvpViewFragment implement it.
 */
interface BaseMvpView {
    fun showToast(msg: String?, isLong: Boolean = false)
    fun showLoadingDialog(msg: String? = null)
    fun dismissLoadingDialog()
    fun startActivity(clz: Class<out Activity>)
    fun finishActivity()
}
