/*
 * Shows a paged list of refund orders, built on a base list activity that supplies the recycler
 * view, paging state and empty view. initData starts the first load, and loadListData passes each
 * request to the presenter with type 7, the current page and a page size of 20. Each row is bound
 * by RefundListAdapter, and tapping a row opens RefundOrderDetailsActivity with the same 7 and
 * that order's id. initView sets the title and makes the status bar transparent, placing a colored
 * view of the same height beneath it.
 */
package com.norrorel.moduletakeout.pending.activity

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.adapter.RefundListAdapter
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.RefundListContract
import com.norrorel.moduletakeout.pending.mvp.presenter.RefundListPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListActivity
import com.xx.baseuilibrary.util.setWidthHeight

class RefundListActivity : BaseMvpLoadListActivity<OrderEntity, RefundListContract.Model, RefundListContract.View, RefundListContract.Presenter>(),
    RefundListContract.View {


    /**
     * Rows requested per page; it is sent with every call in loadListData.
     */
    private val pageSizi = 20

    override fun createPresenter(): RefundListPresenter {
        return RefundListPresenter()
    }


    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        var adapter = RefundListAdapter {


        }
        // Row taps cast the item to OrderEntity and pass its id, plus the same 7 used for loading
        // the list, to the details screen.
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val obj = adapter.getItem(position) as OrderEntity
                RefundOrderDetailsActivity.start(this, 7, obj.id)

            }
        return adapter
    }


    override fun openLoadMore(): Boolean {
        return true
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun loadListData(isRefresh: Boolean) {
        // mPage is kept by the base class, and isRefresh is passed through so the presenter can
        // tell a reload from a next-page request.
        getPresenter().getOrderList(7, mPage, pageSizi, isRefresh)

    }


    //填充数据
    override fun initData() {
        super.initData()
        // Passing true makes the first load a refresh.
        loadData(true)
    }

    override fun initView() {
        super.initView()
        var tv_tab_title=findViewById<TextView>(R.id.tv_tab_title)
        var view_status_bar=findViewById<View>(R.id.view_status_bar)
        var rl_del_bar = findViewById<RelativeLayout>(R.id.rl_del_bar)
        tv_tab_title.text = "退款记录"
        // The bar is made transparent with dark icons, so the color behind it comes from
        // view_status_bar.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        // The view is sized to the full screen width and the status bar's height, so it exactly
        // fills the area behind the transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rl_del_bar.setBackgroundResource(R.color.title_background)
    }

}
