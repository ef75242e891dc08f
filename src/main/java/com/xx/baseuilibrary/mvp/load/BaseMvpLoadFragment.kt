package com.xx.baseuilibrary.mvp.load

import android.view.View
import androidx.annotation.CallSuper
import com.xx.baseuilibrary.R
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter
import java.net.ConnectException

/**
 * Fragment that shows one of four states of its layout: view_loading, view_content (the
 * ContentView), view_error (with tv_retry) and view_check_net; retry reloads as a refresh.
 */
abstract class BaseMvpLoadFragment<ContentView : View, Data, M, V : BaseMvpLoadView<Data>, P : BaseMvpPresenter<M, V>> :
    BaseMvpFragment<M, V, P>() {

    protected var mContentView: ContentView? = null

    private var viewLoading: View? = null
    private var viewError: View? = null
    private var viewCheckNet: View? = null
    private val mViews = ArrayList<View>()

    @CallSuper
    override fun initView(contentViewGroup: View?) {
        val root = contentViewGroup ?: requireView()
        viewLoading = root.findViewById(R.id.view_loading)
        mContentView = root.findViewById(R.id.view_content)
        viewError = root.findViewById(R.id.view_error)
        viewCheckNet = root.findViewById(R.id.view_check_net)
        if (viewLoading == null) throw NullPointerException("view_loading没有被设置在布局中")
        if (mContentView == null) throw NullPointerException("view_content没有被设置在布局中")
        if (viewError == null) throw NullPointerException("view_error没有被设置在布局中")
        if (viewCheckNet == null) throw NullPointerException("view_check_net没有被设置在布局中")
        mViews.clear()
        mViews.add(viewLoading!!)
        mViews.add(mContentView!!)
        mViews.add(viewError!!)
        mViews.add(viewCheckNet!!)
        viewError!!.findViewById<View>(R.id.tv_retry)?.setOnClickListener {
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
     * @param refresh 是否为下拉刷新加载数据
     */
    protected abstract fun loadData(refresh: Boolean)

    /** Shows view and hides the three others. */
    protected fun showView(view: View?) {
        for (temp in mViews) {
            temp.visibility = if (temp == view) View.VISIBLE else View.GONE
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

    /** A further page failed to load. */
    open fun loadDataFailure() {
    }

    /**
     * A network failure shows view_check_net; another failure shows view_error on a refresh, and
     * on a further page a toast and loadDataFailure().
     */
    fun showError(throwable: Throwable, refresh: Boolean) {
        if (throwable is ConnectException || throwable.message == "与网络断开连接") {
            showCheckNet()
            if (!refresh) loadDataFailure()
        } else if (refresh) {
            showError()
        } else {
            showToast(throwable.message)
            loadDataFailure()
        }
    }
}
