/*
 * Shows a paged list of records from TimeLimitedHistoryPresenter, where each item opens its detail
 * screen and the history button opens TimeLimitedHistoryActivity. The overrides give
 * BaseMvpLoadListActivity its presenter, adapter, layout manager and layout. loadListData then
 * forwards the current page to the presenter. initData starts the first load once the base setup
 * has run.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.adapter.TimeLimitedHistoryAdapter
import com.norrorel.moduleshop.shop.entity.TimeLimitedHistoryEntity
import com.norrorel.moduleshop.shop.mvp.contract.TimeLimitedHistoryContract
import com.norrorel.moduleshop.shop.mvp.presenter.TimeLimitedHistoryPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_timelinited.*

/**
 * 限时抢购
 */
class TimeLimitedActivity : BaseMvpLoadListActivity<TimeLimitedHistoryEntity, TimeLimitedHistoryContract.Model, TimeLimitedHistoryContract.View, TimeLimitedHistoryContract.Presenter>(), TimeLimitedHistoryContract.View {
    // Number of records asked for in each page request.
    private val pageSize = 20

    override fun createPresenter(): TimeLimitedHistoryContract.Presenter = TimeLimitedHistoryPresenter()

    // The adapter hands back an id string, which starter puts into the intent as the "seckill_id"
    // extra.
    override fun createAdapter(): BaseQuickAdapter<TimeLimitedHistoryEntity, BaseViewHolder> = TimeLimitedHistoryAdapter { TimeLimitedDetailsActivity.starter(this, it) }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun getActivityLayoutId() = R.layout.activity_timelinited

    // Returning true turns on load-more in the base list screen.
    override fun openLoadMore() = true

    override fun loadListData(isRefresh: Boolean) {
        // The first argument is 1 here and 2 in TimeLimitedHistoryActivity, and that is the only
        // difference between the two list requests; mPage and isRefresh pass through unchanged.
        presenter.getData(1, mPage, pageSize, isRefresh)
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "限时抢购"

        // With a transparent, non-light status bar, view_status_bar is sized below to the full
        // screen width and the status bar height, so its black background fills the area behind
        // the bar.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);

        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight());
    }

    override fun initData() {
        super.initData()
        // Runs after the base initData and asks for the first page as a refresh.
        loadData(true)
    }

    override fun initEvent() {
        super.initEvent()
        iv_back.setOnClickListener {
            finish()
        }
        tv_history.setOnClickListener {
            startActivity(TimeLimitedHistoryActivity::class.java)
        }
    }

}
