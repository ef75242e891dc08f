/*
 * Shows a paged list of group orders, filtered by an order type read from the fragment arguments.
 * The base list fragment drives paging and calls loadListData, which passes the type, page, page
 * size and an optional time filter to the presenter. A BusTime event on the bus replaces the time
 * filter, resets to page one and reloads. Pull-to-refresh reloads and broadcasts a refresh
 * message. Tapping a row opens one of two detail screens, chosen by that order's type.
 */
package com.norrorel.modulegroup.order.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.activity.GroupOrderDetailActivity
import com.norrorel.modulegroup.order.activity.GroupOrderOtherDetailActivity
import com.norrorel.modulegroup.order.adapter.GroupOrderAdapter
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.entity.bus.BusTime
import com.norrorel.modulegroup.order.mvp.contact.GroupOrderContract
import com.norrorel.modulegroup.order.mvp.presenter.GroupOrderPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragment

class GroupOrderListFragment : BaseMvpLoadListFragment<OrderEntity, GroupOrderContract.Model, GroupOrderContract.View, GroupOrderContract.Presenter>(), GroupOrderContract.View {
    /**
     * Read from the arguments on every access; requireArguments throws if getInstance did not set
     * them.
     */
    private val mOrderType: Int
        get() = requireArguments().getInt("orderType")
    /**
     * Time filter from the last BusTime event; it stays null until one arrives and is then passed
     * to every later load.
     */
    private var mTime: String? = null
    private var pageSize = 20

    companion object {

        /**
         * ORDER_PAY_BILL and ORDER are matched against each order's order_type in initEvent.
         */
        const val ORDER_TYPE_ALL = 0//全部
        const val ORDER_TYPE_PAY_NO = 1//代付款（待付款/待支付尾款）
        const val ORDER_TYPE_ING = 2//进行中（付款bill）
        const val ORDER_TYPE_COMPLETE = 3//已完成（付款bill）
        const val ORDER_TYPE_REFUND_ED = 4//已退款
        const val ORDER_TYPE_GROUP_ING = 5//拼团中
        const val ORDER_TYPE_EVALUATE_NO = 6//待评价
        const val ORDER_PAY_BILL = 42//账单，付款bill
        const val ORDER = 43

        fun getInstance(orderType: Int): GroupOrderListFragment {
            val fragment = GroupOrderListFragment()
            val bundle = Bundle()
            bundle.putInt("orderType", orderType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_group_order_list
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun createPresenter(): GroupOrderContract.Presenter = GroupOrderPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mContext)

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> = GroupOrderAdapter()

    override fun loadListData(isRefresh: Boolean) {
        // mPage is the page counter kept by the base class; the fourth argument is always null
        // here.
        presenter.loadData(mOrderType, mPage, pageSize, null, mTime, isRefresh)
    }

    override fun openLoadMore(): Boolean = true

    override fun lazyLoad() {
        // The first page loads as a refresh only when the base fragment fires its lazy load.
        loadData(true)

    }

    override fun initView(view: View?) {
        // The subscription is registered under this fragment, and onDestroy removes it.
        initBus()
        super.initView(view)
    }

    override fun initEvent(view: View?) {
        super.initEvent(view)
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // Types 42 and 43 open the other detail screen, and every other type opens the
                // standard one; each screen gets the tapped order's id.
                when (mAdapter.data[i].order_type) {
                    ORDER_PAY_BILL -> GroupOrderOtherDetailActivity.start(mContext, mAdapter.getItem(i)!!.id)
                    ORDER -> GroupOrderOtherDetailActivity.start(mContext, mAdapter.getItem(i)!!.id)
                    else -> {
                        GroupOrderDetailActivity.start(mContext, mAdapter.getItem(i)!!.id)
                    }
                }
            }
        }
        mContentView?.setOnRefreshListener {
            loadData(true)
            // Sends a plain string event for any bus subscriber listening for it.
            Bus.send("group_order_refresh_num")
        }
    }

    private fun initBus() {
        // Each BusTime event sets the filter, goes back to page one and reloads as a refresh,
        // calling the presenter directly instead of going through loadListData.
        Bus.bus.ofType(BusTime::class.java).subscribe {
            mTime = it.time
            mPage = 1
            presenter.loadData(mOrderType, mPage, pageSize, null, mTime, true)
        }.registerInBus(this)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every bus subscription registered for this fragment, so BusTime events stop
        // reaching it after it is destroyed.
        Bus.unregister(this)
    }
}
