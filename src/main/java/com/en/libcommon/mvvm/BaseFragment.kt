/*
 * Gives fragments the same setup as the activity base: the layout from resourceId() is inflated in
 * onCreateView, and the four hooks run in onViewCreated. Lifecycle events are forwarded to
 * mImmersionProxy, which works with the ImmersionOwner overrides here to style the system bars.
 * EventBus registration is tied to onCreate and onDestroy. The loading dialog is closed in
 * onDestroyView, and the state views are found in the fragment's current view rather than the
 * activity's.
 */
package com.en.libcommon.mvvm

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.en.libcommon.R
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.components.ImmersionOwner
import com.gyf.immersionbar.components.ImmersionProxy
import com.xx.baseuilibrary.dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), ImmersionOwner {

    /**
     * Set in onAttach; anything reading it, such as mLoadingDialog, must run after attachment.
     */
    protected lateinit var mContext: Context

    /**
     * Created with the fragment and fed each lifecycle callback below, always after the matching
     * super call.
     */
    private val mImmersionProxy = ImmersionProxy(this@BaseFragment)

    /**
     * Built on first use from mContext, so it is tied to the context attached at that time.
     */
    private val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(mContext) }

    protected abstract fun resourceId(): Int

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

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(resourceId(), container, false)
    }

    /**
     * The hooks run here, not in onCreateView, so the inflated view already exists. The state
     * views below read it through `view` and need it to be present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOthers(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwarded so the proxy sees visibility changes reported through this deprecated callback
        // as well as through onHiddenChanged.
        mImmersionProxy.setUserVisibleHint(isVisibleToUser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mImmersionProxy.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so registration lasts from creation to
        // destruction, across any recreation of the view.
        registerEventBus()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mImmersionProxy.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        mImmersionProxy.onResume()
    }

    override fun onPause() {
        super.onPause()
        mImmersionProxy.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mImmersionProxy.onDestroy()
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed when the view goes, earlier than onDestroy, since a fragment on the
        // back stack loses its view but stays alive.
        dismissLoadingDialog()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mImmersionProxy.onHiddenChanged(hidden)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mImmersionProxy.onConfigurationChanged(newConfig)
    }

    /**
     * Returns true; initImmersionBar below differs from the activity version by also coloring the
     * navigation bar.
     */
    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this@BaseFragment)
            .fitsSystemWindows(true)
            .keyboardEnable(false)
            .statusBarColor(R.color.color666)
            .navigationBarColor(R.color.color666)
            .autoDarkModeEnable(true)
            .init()
    }

    /**
     * 显示加载框
     */
    fun showLoadingDialog(msg: String = "加载中,请稍等...") {
        // requireActivity throws when the fragment is not attached; otherwise the dialog work is
        // posted to the activity's UI thread.
        requireActivity().runOnUiThread {
            mLoadingDialog.setMessage(msg)
            mLoadingDialog.show()
        }
    }

    /**
     * 关闭加载框
     */
    fun dismissLoadingDialog() {
        requireActivity().runOnUiThread { mLoadingDialog.dismiss() }
    }

    /**
     * Empty defaults for the ImmersionOwner callbacks; subclasses override those they need.
     */
    override fun onVisible() {}

    override fun onInvisible() {}

    override fun onLazyBeforeView() {}

    override fun onLazyAfterView() {}

    private fun registerEventBus() {
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Each lookup runs on every access, against the view present at that moment, so a view
     * recreated from the back stack is the one shown.
     */
    private val viewLoadingView: LinearLayout? get() = view?.findViewById(R.id.view_loading)
    private val viewErrorView: LinearLayout? get() = view?.findViewById(R.id.view_error)
    private val viewEmptyView: LinearLayout? get() = view?.findViewById(R.id.view_empty)
    private val tvRetry: TextView? get() = view?.findViewById(R.id.tv_retry)

    private fun initOthers(savedInstanceState: Bundle?) {
        initData(savedInstanceState)
        initView()
        viewListener()
        viewModelListener()
    }

    /**
     * Unlike the activity versions these are protected, and a state view missing from the layout
     * is skipped through the safe calls.
     */
    protected open fun showLoadingView(contentLayout: View) {
        contentLayout.visibility = View.GONE
        viewErrorView?.visibility = View.GONE
        viewLoadingView?.visibility = View.VISIBLE
        viewEmptyView?.visibility = View.GONE
    }

    protected open fun showContentView(contentLayout: View) {
        viewLoadingView?.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        viewErrorView?.visibility = View.GONE
        viewEmptyView?.visibility = View.GONE
    }

    protected open fun showLoadingErrorView(contentLayout: View, onRetryAction: () -> Unit) {
        viewLoadingView?.visibility = View.GONE
        contentLayout.visibility = View.GONE
        viewErrorView?.visibility = View.VISIBLE
        viewEmptyView?.visibility = View.GONE
        // setOnClickListener replaces any earlier listener, so only the latest onRetryAction runs
        // on a tap.
        tvRetry?.setOnClickListener {
            onRetryAction.invoke()
        }
    }

    protected open fun showLoadingEmptyView(contentLayout: View) {
        viewLoadingView?.visibility = View.GONE
        contentLayout.visibility = View.GONE
        viewErrorView?.visibility = View.GONE
        viewEmptyView?.visibility = View.VISIBLE
    }
}
