/*
 * Shows a paged list of purchase records for the module passed in through the launching intent.
 * Each request goes through the presenter with a page counter kept here: a refresh resets it to 1
 * and a load-more advances it. The presenter answers with setData for a refreshed first page,
 * addData for later pages, or onDataFailure. initView must run before initEvent and the data
 * callbacks, because they use the adapter it creates.
 */
package com.norrorel.moduleshop.shop.advert.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.adapter.ShopAdvertBuyRecordAdapter
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertBuyRecordEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertBuyRecordContract
import com.norrorel.moduleshop.shop.advert.mvp.presenter.ShopAdvertBuyRecordPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 描述：用于 购买记录 页面展示
 */
class ShopAdvertBuyRecordActivity : BaseMvpLoadActivity<SmartRefreshLayout, List<ShopAdvertBuyRecordEntity>, ShopAdvertBuyRecordContract.Model, ShopAdvertBuyRecordContract.View, ShopAdvertBuyRecordPresenter>(), ShopAdvertBuyRecordContract.View {

    /**
     * Created in initView; the refresh, load-more and click callbacks all read this instance.
     */
    private lateinit var mAdapter: ShopAdvertBuyRecordAdapter

    /**
     * One-based page number, sent to the presenter as a string; advanced before each load-more
     * request and rolled back if that request fails.
     */
    private var page = 1

    companion object {
        /**
         * Stores the module under the "module" extra, which mModule reads back.
         */
        fun starter(
            context: Context,
            module: String,
        ) {
            context.startActivity(Intent(context, ShopAdvertBuyRecordActivity::class.java).putExtra("module", module))
        }
    }

    override fun createPresenter(): ShopAdvertBuyRecordPresenter = ShopAdvertBuyRecordPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_shop_advert_buy_record

    /**
     * Read from the intent on every access; it is null if the extra is missing and is passed to
     * the presenter unchanged.
     */
    private val mModule
        get() = intent.getStringExtra("module")

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_white_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tab_title).text = "购买记录"

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        mAdapter = ShopAdvertBuyRecordAdapter(R.layout.item_shop_advert_buy_record, null).apply {
            emptyView = View.inflate(mContext, R.layout.view_empty_normal, null)
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Reaching the end of the list requests the next page.
        mAdapter.setOnLoadMoreListener({ loadData(false) })
    }

    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initEvent() {
        // Pull-to-refresh restarts from page 1.
        mContentView!!.setOnRefreshListener { loadData(true) }

        // The position indexes the adapter's current data, so the clicked record's id opens its
        // detail page.
        mAdapter.setOnItemClickListener { _, _, i ->
            ShopAdvertOrderDetailsActivity.starter(mContext, mAdapter.data[i].id)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume reloads from page 1, so the list is refetched after returning from the
        // detail page.
        loadData(true)
    }

    /**
     * For example, page 3 becomes 4 on a load-more and 1 on a refresh.
     */
    override fun loadData(refresh: Boolean) {
        if (refresh) {
            page = 1
        } else {
            page++
        }
        presenter.loadData(refresh, mModule, page.toString())
    }

    override fun setData(data: List<ShopAdvertBuyRecordEntity>?) {
        showContent()
        mContentView!!.finishRefresh()

        // Replaces the whole list instead of appending.
        mAdapter.setNewData(data)
    }

    override fun addData(data: MutableList<ShopAdvertBuyRecordEntity>?) {
        // An empty or null page ends load-more, so no further pages are requested.
        if (data.isNullOrEmpty()) {
            mAdapter.loadMoreEnd()
        } else {
            mAdapter.loadMoreComplete()
            mAdapter.addData(data)
        }
    }

    override fun onDataFailure() {
        // This undoes the increment, so a retry asks for the same page: a failed page 4 sets page
        // to 3, and the next load-more asks for 4 again.
        if (page > 1) {
            page--
        }
        mAdapter.loadMoreFail()
    }
}
