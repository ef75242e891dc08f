/*
 * Shows a paged list of orders under a refund-records title, reusing ShopOrderPresenter and
 * MallOrderAdapter on top of a list base class. loadListData passes the inherited mPage and a
 * fixed page size to presenter.loadData, with a fixed first argument of 7. Because openLoadMore
 * returns true, more pages can be fetched. Tapping a row opens MallOrderDetailActivity for that
 * order's id, and an empty result shows view_empty_order.
 */
package com.norrorel.moduleshop.order.activity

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
import com.norrorel.moduleshop.order.adapter.MallOrderAdapter
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.norrorel.moduleshop.order.mvp.contact.ShopOrderContract
import com.norrorel.moduleshop.order.mvp.presenter.ShopOrderPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListBlackActivity
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * 退款记录
 */
class RefundListActivity : BaseMvpLoadListBlackActivity<OrderEntity, ShopOrderContract.Model, ShopOrderContract.View, ShopOrderContract.Presenter>(), ShopOrderContract.View {
    /**
     * Ten orders are requested per page; nothing here changes the value.
     */
    private var pageSize = 10

    override fun createPresenter(): ShopOrderContract.Presenter {
        return ShopOrderPresenter()
    }

    override fun operationSuccess() {

    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        return MallOrderAdapter(list = ArrayList()) { _, _ ->

        }
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun loadListData(isRefresh: Boolean) {
        presenter.loadData(7,mPage,pageSize,null,null,isRefresh)
    }

    override fun initData() {
        super.initData()
        // Starts the first load with the refresh flag set, after the base initialization has run.
        loadData(true)
    }

    override fun initView() {
        super.initView()
        val tvTitle = findViewById<TextView>(R.id.tv_tab_title)
        tvTitle.text = ("退款记录")

        BarUtils.setStatusBarColor(this,Color.TRANSPARENT); //沉浸式状态栏

        // Light-mode status bar icons are turned off. The status bar view then gets the
        // shape_black_bg drawable, sized to the screen width and the bar height.
        BarUtils.setStatusBarLightMode(this, false)

        val viewStatusBar = findViewById<View>(R.id.view_status_bar)
        viewStatusBar.setBackgroundResource(R.drawable.shape_black_bg)
        viewStatusBar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // The tapped item must be non-null, since the !! throws otherwise; its id is passed to
        // MallOrderDetailActivity.start.
        mAdapter.setOnItemClickListener { _, _, position ->
            MallOrderDetailActivity.start(mContext,mAdapter.getItem(position)!!.id)
        }

    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }
}
