/*
 * Switches an activity between four state views found by fixed ids: loading, content, error and
 * check-network. initData looks them up, throws if any is missing, wires both retry targets to
 * reload as a refresh, and starts on the loading view. showView shows one registered view and
 * hides the rest. showError(throwable, refresh) maps a failure to a view or a toast, and calls
 * loadDataFailure after failed non-refresh loads so subclasses can roll back.
 */
package com.xx.baseuilibrary.mvp.load

import android.view.View
import androidx.annotation.CallSuper
import com.xx.baseuilibrary.R
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter
import java.net.ConnectException

/**
 * 可以显示加载状态的视图
 */
abstract class BaseMvpLoadActivity<ContentView : View?, Data, M, V : BaseMvpLoadView<Data>, P : BaseMvpPresenter<M, V>> :
    BaseMvpActivity<M, V, P>() {

    protected var mContentView: ContentView? = null

    private var viewLoading: View? = null
    private var viewError: View? = null
    private var viewCheckNet: View? = null
    /**
     * Holds the four state views for showView to iterate, so it must be filled before any show
     * call; it is null again after onDestroy.
     */
    private var mViews: ArrayList<View>? = null

    @CallSuper
    override fun initData() {
        initLoadView()
    }

    private fun initLoadView() {
        viewLoading = findViewById(R.id.view_loading)
        mContentView = findViewById(R.id.view_content)
        viewError = findViewById(R.id.view_error)
        viewCheckNet = findViewById(R.id.view_check_net)
        // A missing id fails at once with a message naming that view, so the later !! uses of
        // these fields cannot meet null.
        if (viewLoading == null) {
            throw NullPointerException("view_loading没有被设置在布局中")
        }
        if (mContentView == null) {
            throw NullPointerException("view_content没有被设置在布局中")
        }
        if (viewError == null) {
            throw NullPointerException("view_error没有被设置在布局中")
        }
        if (viewCheckNet == null) {
            throw NullPointerException("view_check_net没有被设置在布局中")
        }
        mViews = ArrayList()
        mViews!!.add(viewLoading!!)
        mViews!!.add(mContentView!!)
        mViews!!.add(viewError!!)
        mViews!!.add(viewCheckNet!!)
        viewError!!.findViewById<View>(R.id.tv_retry).setOnClickListener {
            showLoading()
            loadData(true)
        }
        viewCheckNet!!.setOnClickListener {
            showLoading()
            loadData(true)
        }
        showLoading()
    }

    /**
     * 开始加载数据
     * @param refresh boolean 是否为下拉刷新加载数据
     */
    protected abstract fun loadData(refresh: Boolean)

    override fun onDestroy() {
        super.onDestroy()
        if (mViews != null) {
            mViews!!.clear()
            mViews = null
        }
    }

    /**
     * Matches by equality against each registered view, so passing null or a view outside the list
     * hides all four.
     */
    protected fun showView(view: View?) {
        for (temp in mViews!!) {
            if (temp == view) {
                temp.visibility = View.VISIBLE
            } else {
                temp.visibility = View.GONE
            }
        }
    }

    fun showLoading() {
        showView(viewLoading)
    }

    fun showContent() {
        showView(mContentView)
    }

    private fun showError() {
        showView(viewError)
    }

    private fun showCheckNet() {
        showView(viewCheckNet)
    }

    abstract fun setData(data: Data?)

    open fun loadDataFailure() {

    }

    fun showError(throwable: Throwable, refresh: Boolean) {
        // A connection failure, recognised by exception type or by this exact message text, always
        // shows the network view whether or not the load was a refresh.
        if (throwable is ConnectException || throwable.message == "与网络断开连接") {
            showCheckNet()
            if (!refresh) {
                loadDataFailure()
            }
        } else {
            // Other errors on a refresh replace the screen with the error view; on a load-more the
            // current view stays, and the message is shown as a toast instead.
            if (refresh) {
                showError()
            } else {
                showToast(throwable.message)
                loadDataFailure()
            }
        }
    }


}
