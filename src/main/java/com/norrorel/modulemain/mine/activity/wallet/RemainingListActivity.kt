/*
 * Shows the balance flow list, 20 records per page, loaded through RemainingPresenter. initData
 * starts the first load, and every page request passes the base class's mPage through
 * loadListData. Tapping a row opens either a withdrawal detail screen or an income record screen,
 * depending on the row's record_type, passing that row's id. initView sets the title and sizes the
 * status bar area by looking the views up with findViewById.
 */
package com.norrorel.modulemain.mine.activity.wallet

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.adapter.RemainingAdapter
import com.norrorel.modulemain.mine.entity.RemainingEntity
import com.norrorel.modulemain.mine.mvp.contract.RemainingContract
import com.norrorel.modulemain.mine.mvp.presenter.RemainingPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 余额流水
 */
class RemainingListActivity : BaseMvpLoadListBlackActivity<RemainingEntity, RemainingContract.Model,
        RemainingContract.View, RemainingPresenter>(), RemainingContract.View {
    override fun createPresenter(): RemainingPresenter = RemainingPresenter()
    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)
    override fun createAdapter(): BaseQuickAdapter<RemainingEntity, BaseViewHolder> {
        return RemainingAdapter().apply {
            // A record_type that matches neither adapter constant does nothing on tap.
            setOnItemClickListener { adapter, view, position ->
                val entity = adapter.getItem(position) as RemainingEntity
                when (entity.record_type) {
                    RemainingAdapter.TIXIAN_TYPE -> {
                        WithdrawalDetailsActivity.start(this@RemainingListActivity, entity.id)
                    }
                    RemainingAdapter.INPUT_TYPE -> {
                        // The record id given here is what MoneyInputActivity receives for the
                        // income record.
                        MoneyInputActivity.start(this@RemainingListActivity, entity.id)
                    }
                }
            }
        }
    }

    override fun loadListData(isRefresh: Boolean) {
        // The page size goes to the presenter as an Int here, unlike the string form used for
        // income details.
        presenter.loadData(mPage, pageSize, isRefresh)
    }

    /**
     * Although declared after loadListData, this is set when the activity is constructed, which is
     * before initData can trigger any load.
     */
    private val pageSize = 20
    override fun initData() {
        super.initData()
        loadData(true)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "余额流水"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, false)
        //设置状态栏的高度
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // The placeholder gets the full screen width and the status bar height, so the list header
        // sits below the transparent status bar.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
    }

    override fun openLoadMore() = true

}
