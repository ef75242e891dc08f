/*
 * Lazy-loading fragment version of the same paged list. Refresh and load-more both call loadData,
 * which sets mPage and calls loadListData, and results return through setData or loadDataFailure.
 * It also tracks visibility: setUserVisibleHint, onResume and onPause route to onFirstUserVisible,
 * onUserVisible, onFirstUserInvisible and onUserInvisible. onFirstUserVisible runs only after
 * initPrepare has been called twice, once from onActivityCreated and once from the first visible
 * hint, in either order.
 */
package com.xx.baseuilibrary.mvp.load

import android.os.Bundle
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

abstract class BaseMvpLoadListFragmentV2<D,M : Any, V:BaseMvpLoadView<List<D>>, P: BaseMvpPresenter<M,V>>: BaseMvpLoadLazyFragment<SmartRefreshLayout, List<D>,M,V,P>() {
    /**
     * Page number of the latest request: 1 after a refresh, one higher per load-more. Subclasses
     * read it inside loadListData.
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
    override fun getFragmentLayoutId(): Int = R.layout.fragment_list

    @CallSuper override fun initEvent(rootView: View?) {
       // 刷新
        mContentView!!.setOnRefreshListener {
            loadData(true)
        }
    }



    @CallSuper override fun initView(rootView: View?) {
        super.initView(rootView)
        // requireView throws until the view has been created, so initView must run after
        // onCreateView.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = getRecyclerViewLayoutManager()
        // 设置适配器
        mAdapter.bindToRecyclerView(requireView().findViewById(R.id.recyclerView))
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

    override fun loadDataFailure() {
        super.loadDataFailure()
        // Takes back the increment a load-more made, so a failed page is asked for again.
        if (mPage > 1) {
            mPage--
        }
        mAdapter.loadMoreFail()
    }

    override fun setData(data: List<D>?) {
        // A null page during load-more still completes the load-more, and the empty check below
        // then ends it.
        if (mAdapter.isLoading) {
            // 上拉加载更多
            if (data != null) {
                mAdapter.addData(data)
            }
            // 完成
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(data)
            // 停止刷新
            getRefreshView().finishRefresh()
        }

        // 设置加载更多功能
        if (null == data || data.isEmpty()) {
            mAdapter.loadMoreEnd()
        }

        // 显示内容
        showContent()
    }

    /**
     * Looks the view up on each call. requireView throws before the view exists or after it is
     * destroyed.
     */
    protected fun getRefreshView(): RefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.view_content)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPrepare()
    }

    /**
     * Set by the first initPrepare call, so the second call knows both preconditions have been
     * met.
     */
    private var isPrepared = false
    private var isFirstResume = true
    private var isFirstVisible = true
    private var isFirstInvisible = true

    /**
     * 第二次调用时（onActivityCreated 与首次可见都已发生）才回调 onFirstUserVisible
     */
    @Synchronized
    open fun initPrepare() {
        if (isPrepared) {
            onFirstUserVisible()
        } else {
            isPrepared = true
        }
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    open fun onFirstUserVisible() {

    }

    /**
     * fragment可见（切换回来或者onResume）
     */
    open fun onUserVisible() {

    }

    /**
     * 第一次fragment不可见（不建议在此处理事件）
     */
    open fun onFirstUserInvisible() {
    }


    /**
     * fragment不可见（切换掉或者onPause）
     */
    open fun onUserInvisible() {

    }


    /**
     * Example: the first true hint calls initPrepare, and later true hints call onUserVisible. The
     * first false hint calls onFirstUserInvisible, and later ones call onUserInvisible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false
                initPrepare()
            } else {
                onUserVisible()
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false
                onFirstUserInvisible()
            } else {
                onUserInvisible()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because the first appearance is reported through initPrepare
        // and onFirstUserVisible instead.
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        // A fragment that resumes while its hint is false, such as an off-screen page, does not
        // report itself as visible.
        if (userVisibleHint) {
            onUserVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a fragment whose hint is true reports becoming invisible on pause.
        if (userVisibleHint) {
            onUserInvisible()
        }
    }
}
