/*
 * Shows a paged list of orders filtered by a status code passed in the fragment arguments, with
 * the base list fragment driving first load, refresh and load-more through loadListData. Each load
 * goes to GroupOrderPresenter with the status, page, a page size of 20, no keyword and an optional
 * time filter. A BusTime event on the global bus stores that time, resets the page to 1 and
 * reloads. Pull-to-refresh reloads and sends a string event on the bus, and tapping an item opens
 * the detail screen with that order's id. The bus subscription is made in initView and released in
 * onDestroy.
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
import com.norrorel.modulegroup.order.activity.GroupOrderOtherDetailActivity
import com.norrorel.modulegroup.order.adapter.GroupOrderOtherAdapter
import com.norrorel.modulegroup.order.entity.OrderEntity
import com.norrorel.modulegroup.order.entity.bus.BusTime
import com.norrorel.modulegroup.order.mvp.contact.GroupOrderContract
import com.norrorel.modulegroup.order.mvp.presenter.GroupOrderPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragment

/**
 * <p>描述：订单列表
 */
class GroupOrderOtherListFragment :
    BaseMvpLoadListFragment<OrderEntity, GroupOrderContract.Model, GroupOrderContract.View, GroupOrderContract.Presenter>(),
    GroupOrderContract.View {
    companion object {
        const val ORDER = 43
        /**
         * Status codes handed to getInstance and forwarded unchanged as the status argument of the
         * presenter's loadData; per the getInstance doc, 0 asks for all orders.
         */
        const val ORDER_TYPE_ALL = 0                                            // 全部
        const val ORDER_TYPE_PAY_NO = 1                                         // 待支付
        const val ORDER_TYPE_ING = 2                                            // 进行中
        const val ORDER_TYPE_COMPLETE = 3                                       // 已完成
        const val ORDER_TYPE_REFUND_ED = 4                                      // 已退款
        const val ORDER_TYPE_GROUP_ING = 5                                      // 拼团中
        const val ORDER_TYPE_EVALUATE_NO = 6                                    // 待评价

        /**
         * 传入订单类型
         * @param orderType ：订单状态  所有传 0
         */
        fun getInstance(orderType: Int): GroupOrderOtherListFragment {
            // The "orderType" key written here must match the key read by mOrderType, or every
            // load would fall back to status 0.
            val fragment = GroupOrderOtherListFragment()
            val bundle = Bundle()
            bundle.putInt("orderType", orderType)                                           // 订单显示
            fragment.arguments = bundle
            return fragment
        }

        const val ORDER_PAY_BILL = 42
    }

    /**
     * Re-read from the arguments on every access. requireArguments throws if the fragment was
     * built without arguments, and a bundle without the key yields 0, which is ORDER_TYPE_ALL.
     */
    private val mOrderType: Int
        get() = requireArguments().getInt("orderType")


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_group_order_list
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun createPresenter(): GroupOrderContract.Presenter {
        return GroupOrderPresenter()
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        return GroupOrderOtherAdapter()
    }

    override fun loadListData(isRefresh: Boolean) {
        // The keyword is always null here. mTime stays null until a BusTime event arrives, so the
        // first loads carry no time filter, and later pages keep whatever time was last chosen.
        presenter.loadData(mOrderType, mPage, pageSize, null, mTime, isRefresh)
    }

    /**
     * The same page size is used both here and by the bus-triggered reload, so the two paths fetch
     * pages of matching length.
     */
    private var pageSize = 20
    override fun lazyLoad() {
        // The first load is started as a refresh through the base class's loadData.
        loadData(true)
    }


    override fun initView(view: View?) {
        // Registers the BusTime subscription under this fragment; onDestroy releases it through
        // Bus.unregister(this).
        initBus()
        super.initView(view)
    }

    override fun initEvent(view: View?) {
        super.initEvent(view)
        // getItem(position)!! throws if no item exists at the tapped position; the order's id is
        // passed to the detail activity.
        mAdapter.setOnItemClickListener { _, _, position ->

            GroupOrderOtherDetailActivity.start(mContext, mAdapter.getItem(position)!!.id)

        }


        // The listener is attached only if mContentView is non-null at this point.
        mContentView?.setOnRefreshListener {
            loadData(true)
            // Sends a bare string on the shared bus, so only subscribers that match this exact
            // string react to it.
            Bus.send("group_order_refresh_num")                     // 刷新数量
        }
    }

    private var mTime: String? = null

    /**
     * 接收选择时间
     */
    private fun initBus() {
        // Bus.bus is global, so one BusTime event reloads every live instance of this fragment,
        // whatever its status. The presenter is called directly with isRefresh true and the same
        // arguments loadListData would use.
        Bus.bus.ofType(BusTime::class.java).subscribe {
            mTime = it.time
            // Resetting to page 1 makes the filtered list start from its first page instead of
            // continuing the old paging.
            mPage = 1
            presenter.loadData(mOrderType, mPage, pageSize, null, mTime, true)
        }.registerInBus(this)
    }

    override fun initData() {

    }

    override fun openLoadMore(): Boolean {
        // Returning true keeps load-more paging switched on in the base class.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscriptions registered with registerInBus(this), so BusTime events stop
        // reaching this fragment after it is destroyed.
        Bus.unregister(this)
    }
}
