/*
 * Pages a list for a presenter-backed fragment: loadData sets mPage, then loadListData asks the
 * subclass to fetch that page. The reply comes back through setData, or through showError, which
 * calls loadDataFailure for a failed further page. The adapter is built lazily once and bound to
 * recyclerView in initView.
 */
package com.xx.baseuilibrary.mvp.load

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.xx.baseuilibrary.R
import com.xx.baseuilibrary.lazy.BaseMvpLoadLazyFragment
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

/**
 * Lazily loaded list page: a SmartRefreshLayout (view_content) around recyclerView, pull to
 * refresh (page 1) and, if openLoadMore(), the next page at the bottom (mPage + 1).
 */
abstract class BaseMvpLoadListFragment<D, M : Any, V : BaseMvpLoadView<List<D>>, P : BaseMvpPresenter<M, V>> :
    BaseMvpLoadLazyFragment<SmartRefreshLayout, List<D>, M, V, P>() {

    /**
     * Page last asked for; it is already updated when loadListData runs, so subclasses read it
     * there.
     */
    protected var mPage = 1

    protected val mAdapter by lazy { createAdapter() }

    abstract fun createAdapter(): BaseQuickAdapter<D, BaseViewHolder>

    /** 是否开启加载更多 */
    abstract fun openLoadMore(): Boolean

    override fun getFragmentLayoutId(): Int = R.layout.fragment_list

    @CallSuper
    override fun initEvent(contentViewGroup: View?) {
        mContentView!!.setOnRefreshListener {
            loadData(true)
        }
    }

    @CallSuper
    override fun initView(contentViewGroup: View?) {
        super.initView(contentViewGroup)
        val recyclerView = (contentViewGroup ?: requireView()).findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = getRecyclerViewLayoutManager()
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding comes
        // first.
        mAdapter.bindToRecyclerView(recyclerView)
        mAdapter.setEmptyView(getEmptyView())
        if (openLoadMore()) {
            mAdapter.setOnLoadMoreListener {
                loadData(false)
            }
        }
    }

    abstract fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager

    /** 空界面 */
    open fun getEmptyView() = R.layout.view_empty_normal

    /** 加载数据 */
    abstract fun loadListData(isRefresh: Boolean)

    override fun loadData(refresh: Boolean) {
        // Example: pages 1 to 3 are shown, so a scroll asks for 4; if that fails, loadDataFailure
        // sets mPage back to 3.
        if (refresh) mPage = 1 else mPage++
        loadListData(refresh)
    }

    override fun loadDataFailure() {
        super.loadDataFailure()
        // The failed page is asked for again next time.
        mPage--
        mAdapter.loadMoreFail()
    }

    override fun setData(data: List<D>?) {
        // The adapter is loading only during a load-more, so that reply is appended while a
        // refresh replaces the list.
        if (mAdapter.isLoading) {
            if (data != null) mAdapter.addData(data)
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(data)
            getRefreshView().finishRefresh()
        }
        // A null or empty page ends load-more, also after a refresh, when the empty view is shown.
        if (data == null || data.isEmpty()) mAdapter.loadMoreEnd()
        showContent()
    }

    /** Valid only while the fragment has a view. */
    protected fun getRefreshView(): RefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.view_content)
}
