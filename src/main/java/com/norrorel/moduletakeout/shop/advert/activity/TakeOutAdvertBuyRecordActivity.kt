/*
 * Shows a paged list of advert buy records for the module passed in the intent, with data fetched
 * through the presenter. initView builds the adapter, its empty view and the load-more hook, and
 * initEvent wires pull-to-refresh and item taps. initData and onResume each reload from page one.
 * loadData moves the shared page counter before calling the presenter, whose results come back
 * through setData for a refresh, addData for a further page, or onDataFailure.
 */
package com.norrorel.moduletakeout.shop.advert.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.adapter.TakeOutAdvertBuyRecordAdapter
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertBuyRecordEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertBuyRecordContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.TakeOutAdvertBuyRecordPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_takeout_advert_buy_record.*

class TakeOutAdvertBuyRecordActivity :
    BaseMvpLoadActivity<SmartRefreshLayout, List<TakeOutAdvertBuyRecordEntity>, TakeOutAdvertBuyRecordContract.Model, TakeOutAdvertBuyRecordContract.View, TakeOutAdvertBuyRecordPresenter>(),
    TakeOutAdvertBuyRecordContract.View {
    companion object {
        /**
         * The extra key "module" must match the one mModule reads back.
         */
        fun starter(context: Context, module: String) {
            context.startActivity(
                Intent(context, TakeOutAdvertBuyRecordActivity::class.java).putExtra(
                    "module",
                    module
                )
            )
        }
    }

    // Assigned in initView; initEvent dereferences it, so initView has to run first.
    private lateinit var mAdapter: TakeOutAdvertBuyRecordAdapter
    // One-based page number, sent to the presenter as a string; refresh resets it, load-more
    // advances it and a failure steps it back.
    private var page = 1
    override fun createPresenter(): TakeOutAdvertBuyRecordPresenter {
        return TakeOutAdvertBuyRecordPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_takeout_advert_buy_record
    }

    // Read from the intent on each access; null when the extra is missing, and passed to the
    // presenter as is.
    private val mModule: String? get() = intent.getStringExtra("module")

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_white_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        iv_back.setOnClickListener {
            finish()
        }
        tv_tab_title.text = "购买记录"
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        // Starts with no data, so the empty view shows until setData supplies records.
        mAdapter = TakeOutAdvertBuyRecordAdapter(R.layout.item_takeout_advert_buy_record, null)
        val emptyView = View.inflate(mContext, R.layout.view_empty_normal, null)
        mAdapter.emptyView = emptyView
        recyclerView.adapter = mAdapter
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadData(false)
            }
        })
    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initEvent() {
        (mContentView as SmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                loadData(true)
            }
        })
        // The position indexes mAdapter.data, the same list that setData replaces and addData
        // extends.
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                TakeOutAdvertOrderDetailsActivity.starter(
                    mContext,
                    mAdapter.data[position].id
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from the details screen, reloads the list from page
        // one.
        loadData(true)
    }

    // Example: after two load-more calls page is 3, and a refresh sets it back to 1.
    override fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        presenter.loadData(refresh, mModule, page.toString())
    }

    override fun setData(data: List<TakeOutAdvertBuyRecordEntity>?) {
        // A refresh result replaces the whole list and stops the pull-to-refresh animation.
        showContent()
        (mContentView as SmartRefreshLayout).finishRefresh()
        mAdapter.setNewData(data)
    }

    override fun addData(data: List<TakeOutAdvertBuyRecordEntity>?) {
        // A null or empty page marks the end, so no further load-more is requested; page keeps its
        // advanced value.
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.addData(data)
        }
    }

    override fun onDataFailure() {
        // Example: a failed load of page 3 returns page to 2, so the next load-more asks for page
        // 3 again. Page never drops below 1.
        if (page > 1) {
            page--
        }
        mAdapter.loadMoreFail()
    }
}
