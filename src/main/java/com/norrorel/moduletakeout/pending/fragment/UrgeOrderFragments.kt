/*
 * Shows orders that customers have urged, as a read-only list. Pages of 20 are requested from
 * UrgeOrderPresenter with list type 3 and shown by UrgeOrderAdapter, which is given no action
 * callback. Tapping a row opens PendingOrderDetailsActivity with that order's id. Pull-to-refresh
 * reloads the list and sends two bus strings so other screens refresh their counts. Unlike the
 * new-order screen, it has no bus subscription and no reload after an action.
 */
package com.norrorel.moduletakeout.pending.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.activity.PendingOrderDetailsActivity
import com.norrorel.moduletakeout.pending.adapter.UrgeOrderAdapter
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.UrgeOrderContract
import com.norrorel.moduletakeout.pending.mvp.presenter.UrgeOrderPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragment

/**
 * Describe:催单
 */
class UrgeOrderFragments :BaseMvpLoadListFragment<OrderEntity, UrgeOrderContract.Model, UrgeOrderContract.View, UrgeOrderPresenter>(), UrgeOrderContract.View {
    override fun createPresenter(): UrgeOrderPresenter {
        return UrgeOrderPresenter()
    }
    /**
     * Page size passed to every getOrderList call in this fragment.
     */
    private  val pageSizi = 20
    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }


    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        val mAdapter = UrgeOrderAdapter()
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val data = adapter.getItem(i) as OrderEntity
            PendingOrderDetailsActivity.start(mContext,data.id)

        }
        return mAdapter
    }
    override fun initData() {

    }
    override fun loadListData(isRefresh: Boolean) {
        // The list type is fixed at 3; the page comes from mPage, so the same call serves refresh
        // and load-more.
        presenter.getOrderList(3,mPage,pageSizi,isRefresh)
    }

    override fun lazyLoad() {
        loadData(true)
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun initEvent(view: View?) {
        super.initEvent(view)
        // Reloads from the first page and also tells other screens to update their order counts.
        mContentView?.setOnRefreshListener {
            loadData(true)
            refreshAllNum()
        }
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    /**
     * Both strings go out on the shared bus; this fragment does not listen for them.
     */
    private fun refreshAllNum() {
        Bus.send("takeout_order_refresh_pending_num")//刷新待处理订单数量
        Bus.send("takeout_order_refresh_manage_num")//刷新管理订单数量
    }
}
