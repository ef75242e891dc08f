/*
 * Builds a paged list screen on the load activity, with a SmartRefreshLayout as the content view
 * and a BaseQuickAdapter bound to the layout's RecyclerView. Pull-to-refresh calls loadData(true),
 * which resets mPage to 1, and the adapter's load-more calls loadData(false), which advances mPage
 * before the subclass's loadListData runs. Results come back through setData, which appends during
 * a load-more and replaces the list otherwise. Failures come back through loadDataFailure, which
 * steps mPage back.
 */
package com.xx.baseuilibrary.mvp.load

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xx.baseuilibrary.R
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

abstract class BaseMvpLoadListActivity<D, M, V : BaseMvpLoadView<List<D>>, P : BaseMvpPresenter<M, V>> :
    BaseMvpLoadActivity<SmartRefreshLayout, List<D>, M, V, P>() {

    /**
     * Page of the request in flight: after two load-mores it is 3, and a failed third load-more
     * returns it to 2.
     */
    protected var mPage = 1
    /**
     * Created on first access through createAdapter, which first happens in initView.
     */
    protected val mAdapter by lazy {
        createAdapter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_list
    }

    abstract fun createAdapter(): BaseQuickAdapter<D, BaseViewHolder>

    abstract fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager

    protected fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_tab_title).text = title
    }

    protected fun setTextRightText(rightText: String) {
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = rightText
    }

    protected fun setTextRightIcon(@DrawableRes icon: Int) {
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    @CallSuper
    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_right)?.setOnClickListener {
            onRightTextClick()
        }
        mContentView!!.setOnRefreshListener {
            loadData(true)
        }
    }

    protected open fun onRightTextClick() {

    }

    @CallSuper
    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = getRecyclerViewLayoutManager()
        mAdapter.bindToRecyclerView(findViewById(R.id.recyclerView))
        mAdapter.setEmptyView(getEmptyView())
        // The load-more listener is registered only when the subclass opts in, so without it
        // loadData(false) is never triggered by the list.
        if (openLoadMore()) {
            mAdapter.setOnLoadMoreListener {
                loadData(false)
            }
        }
    }

    override fun loadDataFailure() {
        super.loadDataFailure()
        // Undoes the increment from loadData(false), so retrying a load-more asks for the same
        // page again.
        mPage--
        mAdapter.loadMoreFail()
    }

    override fun loadData(refresh: Boolean) {
        if (refresh) {
            mPage = 1
        } else {
            mPage++
        }
        loadListData(refresh)
    }

    /**
     * 加载列表的数据
     * @param isRefresh boolean
     */
    abstract fun loadListData(isRefresh: Boolean)

    /**
     * 是否打开加载更多
     * @return boolean
     */
    abstract fun openLoadMore(): Boolean

    open fun getEmptyView(): Int {
        return R.layout.view_empty_normal
    }

    override fun setData(data: List<D>?) {
        // isLoading marks a load-more in progress: its results are appended, while any other
        // result replaces the list and ends the pull-to-refresh animation.
        if (mAdapter.isLoading) {
            data?.let { mAdapter.addData(it) }
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(data)
            findViewById<SmartRefreshLayout>(R.id.view_content).finishRefresh()
        }
        // A null or empty page marks the end of the data so load-more stops, including after a
        // refresh that returns zero items.
        if (data == null || data.isEmpty()) {
            mAdapter.loadMoreEnd()
        }
        showContent()
    }
}
