/*
 * Base activity that shows a paged list inside a SmartRefreshLayout content view, with a back
 * button. Pull-to-refresh, and scroll-to-bottom when openLoadMore is true, both call loadData,
 * which sets mPage and then hands off to the subclass's loadListData. Results come back through
 * setData, which appends a page during load-more and replaces the list otherwise, or through
 * loadDataFailure, which steps mPage back. mAdapter is built lazily, so createAdapter first runs
 * when initView binds it.
 */
package com.xx.baseuilibrary.mvp.load

import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.xx.baseuilibrary.R
import com.xx.baseuilibrary.mvp.presenter.BaseMvpPresenter

abstract class BaseMvpLoadListBlackActivity<D,M,V:BaseMvpLoadView<List<D>>,P:BaseMvpPresenter<M,V>>:BaseMvpLoadActivity<SmartRefreshLayout,List<D>,M,V,P>() {
    /**
     * Page number of the latest request: 1 after a refresh, raised by one per load-more and
     * lowered by one on failure. Subclasses read it inside loadListData.
     */
    protected var mPage = 1

    /**
     * 适配器
     */
    protected val mAdapter by lazy { createAdapter() }

    abstract fun createAdapter(): BaseQuickAdapter<D, BaseViewHolder>

    /**
     *  是否开启加载更多
     */
    abstract fun openLoadMore(): Boolean

    /**
     * 显示内容视图
     */
    override fun getActivityLayoutId(): Int = R.layout.activity_list_black

    @CallSuper override fun initEvent() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // 刷新
        mContentView!!.setOnRefreshListener {
            loadData(true)
        }
    }

    @CallSuper override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = getRecyclerViewLayoutManager()
        // 设置适配器
        mAdapter.bindToRecyclerView(findViewById(R.id.recyclerView))
        mAdapter.setEmptyView(getEmptyView())
        // 是否开启到底下自动加载更多
        if (openLoadMore()) {
            mAdapter.setOnLoadMoreListener {
                // 加载数据
                loadData(false)
            }
        }
    }

    /**
     * 获取 recyclerView LayoutManager
     */
    abstract fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager

    /**
     * 获取空界面
     */
    open fun getEmptyView() = R.layout.view_empty_normal

    /**
     * 加载数据
     */
    abstract fun loadListData(isRefresh:Boolean)

    /**
     * Example: a load-more from page 2 raises mPage to 3; if it fails, mPage drops back to 2, so
     * the next load-more asks for page 3 again.
     */
    override fun loadDataFailure() {
        super.loadDataFailure()
        mPage--
        mAdapter.loadMoreFail()
    }

    /**
     * 加载数据
     * @param refresh 是否刷新
     */
    override fun loadData(refresh: Boolean) {
        if (refresh) {
            mPage = 1
        } else {
            mPage++
        }

        // 加载数据
        loadListData(refresh)
    }


    override fun setData(data: List<D>?) {
        // The adapter's own loading flag, not a parameter, tells an appended page from a refresh.
        if (mAdapter.isLoading) {
            // 上拉加载更多
            if (null == data || data.isEmpty()) {
                // 没有数据了
                mAdapter.loadMoreEnd()
                // 停止刷新
                findViewById<SmartRefreshLayout>(R.id.view_content).finishRefresh()
            } else {
                mAdapter.addData(data)
                // 完成
                mAdapter.loadMoreComplete()
                // Redraws the whole list after the appended page.
                mAdapter.notifyDataSetChanged()
            }

        } else {
            // 刷新
            mAdapter.setNewData(data)
            // 停止刷新
            findViewById<SmartRefreshLayout>(R.id.view_content).finishRefresh()
        }

        // 设置加载更多功能
        if (null == data || data.isEmpty()) {
            mAdapter.loadMoreEnd()
        }

        // 显示内容
        showContent()
    }
}
