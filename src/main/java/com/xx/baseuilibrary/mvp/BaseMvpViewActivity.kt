/*
 * Activity base that adds toast, loading-dialog and navigation helpers. Dialog calls are posted
 * with runOnUiThread, so they may be made from background threads.
 */
package com.xx.baseuilibrary.mvp

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.xx.baseuilibrary.BaseActivity
import com.xx.baseuilibrary.dialog.LoadingDialog

abstract class BaseMvpViewActivity : BaseActivity() {

    /**
     * Built on first use with mContext, which is only set in BaseActivity.onCreate, so the dialog
     * can't be used before that.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(mContext) }

    fun showToast(msg: String?, isLong: Boolean = false) {
        if (msg != null) {
            if (isLong)
                ToastUtils.showLong(msg)
            else
                ToastUtils.showShort(msg)
        }
    }

    /**
     * 在 UI 线程中显示加载框
     */
    fun showLoadingDialog(msg: String? = null) {
        runOnUiThread {
            // A null or empty msg leaves whatever message was set last.
            if (!TextUtils.isEmpty(msg)) mLoadingDialog.setMessage(msg)
            mLoadingDialog.show()
        }
    }

    /**
     * 在 UI 线程中关闭加载框
     */
    fun dismissLoadingDialog() {
        runOnUiThread { mLoadingDialog.dismiss() }
    }

    fun startActivity(clz: Class<out Activity>) {
        this.startActivity(Intent(mContext, clz))
    }

    fun finishActivity() {
        finish()
    }

    fun startActivityThenFinishSelf(clz: Class<out Activity>) {
        this.startActivity(Intent(mContext, clz))
        this.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Touching the lazy dialog here builds it if it was never shown.
        dismissLoadingDialog()
    }
}
