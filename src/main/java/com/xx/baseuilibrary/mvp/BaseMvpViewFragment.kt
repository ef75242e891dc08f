/*
 * Fragment counterpart of the activity helpers: toasts, navigation and a loading dialog, with
 * finish and UI-thread calls routed through the host activity.
 */
package com.xx.baseuilibrary.mvp

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.xx.baseuilibrary.BaseFragment
import com.xx.baseuilibrary.dialog.LoadingDialog

abstract class BaseMvpViewFragment : BaseFragment() {

    /**
     * Built on first use from mContext, so it can only be used after onAttach.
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

    fun startActivity(clz: Class<out Activity>) {
        this.startActivity(Intent(mContext, clz))
    }

    fun finishActivity() {
        // Does nothing when the fragment has no host activity.
        activity?.finish()
    }

    fun startActivityThenFinishSelf(clz: Class<out Activity>) {
        this.startActivity(Intent(mContext, clz))
        // activity!! throws if the fragment is detached, and by then the start call has already
        // been made.
        this.activity!!.finish()
    }

    fun showLoadingDialog(msg: String? = null) {
        // Posted to the host's UI thread; it throws when there is no host activity, and a null or
        // empty msg keeps the last message.
        activity!!.runOnUiThread {
            if (!TextUtils.isEmpty(msg)) mLoadingDialog.setMessage(msg)
            mLoadingDialog.show()
        }
    }

    fun dismissLoadingDialog() {
        activity!!.runOnUiThread { mLoadingDialog.dismiss() }
    }
}
