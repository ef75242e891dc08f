/*
 * Gives activities a shared setup. onCreate inflates layoutResID(), optionally styles the system
 * bars, and registers with the default EventBus when isRegisterEventBus() is true. It then calls
 * initData, initView, viewListener and viewModelListener in that order. The class also owns a
 * lazily built LoadingDialog, hides the soft keyboard when a touch lands outside the focused
 * EditText, and swaps one content view against optional loading, error and empty views. onDestroy
 * closes the dialog and unregisters from EventBus.
 */
package com.en.libcommon.mvvm

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.KeyboardUtils
import com.en.libcommon.R
import com.en.libcommon.mvvm.ktx.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.xx.baseuilibrary.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {

    private val mLoadingDialog: LoadingDialog by lazy {
        LoadingDialog(this@BaseActivity)
    }

    /**
     * Looked up on first use and then reused; each is null when the layout has no view with that
     * id, and the show methods then skip it through the safe calls.
     */
    private val viewLoadingView: LinearLayout? by lazy { findViewById(R.id.view_loading) }
    private val viewErrorView: LinearLayout? by lazy { findViewById(R.id.view_error) }
    private val viewEmptyView: LinearLayout? by lazy { findViewById(R.id.view_empty) }
    private val tvRetry: TextView? by lazy { findViewById(R.id.tv_retry) }

    protected abstract fun layoutResID(): Int

    protected open fun initData(savedInstanceState: Bundle?) {
    }

    protected open fun initView() {
    }

    protected open fun viewListener() {
    }

    protected open fun viewModelListener() {
    }

    protected open fun isRegisterEventBus(): Boolean {
        return false
    }

    open fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the hooks run so initView and the listeners can find their
        // views.
        setContentView(layoutResID())
        isInitImmersionBar()
        registerEventBus()
        initOthers(savedInstanceState)
    }

    private fun isInitImmersionBar() {
        if (immersionBarEnabled()) {
            initImmersionBar()
        }
    }

    /**
     * A fresh Configuration reset with setToDefaults is applied on every call, so values such as
     * the font scale go back to defaults and text is not resized by the system font setting.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults() //设置默认
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 显示加载中弹框
     */
    open fun showLoadingDialog(msg: String = "加载中,请稍等...") {
        // Posted to the UI thread so callers on background threads can show the dialog; the dialog
        // is built on first use.
        runOnUiThread {
            mLoadingDialog.setMessage(msg)
            mLoadingDialog.show()
        }
    }

    /**
     * 隐藏加载中弹框
     */
    open fun dismissLoadingDialog() {
        runOnUiThread { mLoadingDialog.dismiss() }
    }

    /**
     * loadingAlertdialog是否显示
     */
    open fun loadingDialogShow(): Boolean {
        return mLoadingDialog.isShowing
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Checked only on ACTION_DOWN, and the event is always passed on to super, so normal touch
        // handling still happens.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(currentFocus, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-screen box. Example: an EditText at (100, 200) sized 300x50 spans x 100..400 and y
     * 200..250; a touch at raw (150, 300) is below it, so the result is true. The comparisons are
     * strict, so a touch exactly on the border counts as outside.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    open fun initImmersionBar() {
        ImmersionBar.with(this@BaseActivity)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color666)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
        // Unregisters only when this instance opted in and is still registered, matching
        // registerEventBus.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun registerEventBus() {
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initOthers(savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        initView()
        viewListener()
        viewModelListener()
    }

    /**
     * The four show methods keep exactly one of the content, loading, error and empty views
     * visible; contentLayout comes from the caller, the other three from the layout ids.
     */
    open fun showLoadingView(contentLayout: View) {
        contentLayout.visibility = View.GONE
        viewErrorView?.visibility = View.GONE
        viewLoadingView?.visibility = View.VISIBLE
        viewEmptyView?.visibility = View.GONE
    }

    open fun showContentView(contentLayout: View) {
        viewLoadingView?.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        viewErrorView?.visibility = View.GONE
        viewEmptyView?.visibility = View.GONE
    }

    open fun showLoadingErrorView(contentLayout: View, onRetryAction: () -> Unit) {
        viewLoadingView?.visibility = View.GONE
        contentLayout.visibility = View.GONE
        viewErrorView?.visibility = View.VISIBLE
        viewEmptyView?.visibility = View.GONE
        tvRetry?.singleClick {
            onRetryAction.invoke()
        }
    }

    open fun showLoadingEmptyView(contentLayout: View) {
        viewLoadingView?.visibility = View.GONE
        contentLayout.visibility = View.GONE
        viewErrorView?.visibility = View.GONE
        viewEmptyView?.visibility = View.VISIBLE
    }
}
