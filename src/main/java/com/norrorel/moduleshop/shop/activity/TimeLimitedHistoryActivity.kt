/*
 * Lists the second set of records, reusing TimeLimitedHistoryPresenter and
 * TimeLimitedHistoryAdapter on BaseMvpLoadListBlackActivity. Its flow is the same as
 * TimeLimitedActivity: the base class uses the overrides, loadListData asks the presenter for a
 * page, and items open TimeLimitedDetailsActivity. No layout id is given here, so views are looked
 * up with findViewById in the base-provided layout instead of through synthetic properties.
 */
package com.norrorel.moduleshop.shop.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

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
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 限时抢购
 */
class TimeLimitedHistoryActivity : BaseMvpLoadListBlackActivity<TimeLimitedHistoryEntity, TimeLimitedHistoryContract.Model, TimeLimitedHistoryContract.View, TimeLimitedHistoryContract.Presenter>(), TimeLimitedHistoryContract.View {
    /**
     * Page size sent with each request, matching TimeLimitedActivity.
     */
    private val pageSize = 20

    override fun createPresenter(): TimeLimitedHistoryContract.Presenter = TimeLimitedHistoryPresenter()

    override fun createAdapter(): BaseQuickAdapter<TimeLimitedHistoryEntity, BaseViewHolder> = TimeLimitedHistoryAdapter { TimeLimitedDetailsActivity.starter(this, it) }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun loadListData(isRefresh: Boolean) {
        // Passes 2 where TimeLimitedActivity passes 1, with the base class's current mPage and the
        // refresh flag.
        presenter.getData(2, mPage, pageSize, isRefresh)
    }

    override fun initView() {
        super.initView()
        // findViewById needs these ids in whatever layout the base class inflated; each call looks
        // the view up again.
        findViewById<TextView>(R.id.tv_tab_title).text = "限时抢购历史"

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);

        // The status bar placeholder gets a black background and is sized to the screen width and
        // status bar height, as in the other two screens.
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight());
    }

    override fun initEvent() {
        super.initEvent()
        // The back arrow only closes this screen, leaving TimeLimitedActivity below it.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // First page is loaded as a refresh after the base data setup.
        loadData(true)
    }

    /**
     * Turns on load-more, so later pages arrive through loadListData.
     */
    override fun openLoadMore() = true
}
