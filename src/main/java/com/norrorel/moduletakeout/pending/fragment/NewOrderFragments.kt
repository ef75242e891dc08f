/*
 * Shows the list of new orders and lets the user accept them. Pages of 20 OrderEntity items are
 * requested from NewOrderPresenter with list type 2 and shown by NewOrderAdapter; tapping a row
 * opens PendingOrderDetailsActivity. The adapter's accept callback calls receiveOrder and stores
 * the order id, and operationSuccess later uses that id for the print service. An accepted order,
 * a pull-to-refresh or a "takeout_new_order" bus string all reload the list from page 1. The bus
 * subscription is registered with mContext in initView and released in onDestroy.
 */
package com.norrorel.moduletakeout.pending.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.activity.PendingOrderDetailsActivity
import com.norrorel.moduletakeout.pending.adapter.NewOrderAdapter
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.NewOrderContract
import com.norrorel.moduletakeout.pending.mvp.presenter.NewOrderPresenter
import com.norrorel.moduletakeout.xprinter.PrinterService2
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragment
import rx.functions.Action1

/**
 * Describe:新订单
 */
class NewOrderFragments : BaseMvpLoadListFragment<OrderEntity, NewOrderContract.Model, NewOrderContract.View, NewOrderPresenter>() ,
        NewOrderContract.View {
    private  val pageSizi = 20
    /**
     * Id of the order last passed to receiveOrder; it is null until the first acceptance and is
     * read only by operationSuccess for the print intent.
     */
    private var order_id:String? = null
    override fun createPresenter(): NewOrderPresenter {
       return NewOrderPresenter()
    }


    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        // The lambda gets the order id from the adapter's accept action and remembers it so the
        // success callback can hand it to PrinterService2.
        val mAdapter = NewOrderAdapter {
            presenter.receiveOrder(it)
            order_id = it
        }
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val data = adapter.getItem(i) as OrderEntity
            PendingOrderDetailsActivity.start(mContext,data.id)
        }
        return mAdapter
    }


    override fun loadListData(isRefresh: Boolean) {
        // The list type is fixed at 2, while the page comes from mPage, so the same call serves
        // both refresh and load-more.
        presenter.getOrderList(2,mPage,pageSizi,isRefresh)
    }

    override fun lazyLoad() {
        loadData(true)
    }

    override fun initView(view: View?) {
        initBus()
        super.initView(view)

    }

    override fun openLoadMore(): Boolean {
        return true
    }
    override fun initData() {

    }
    override fun initEvent(view: View?) {
        super.initEvent(view)
        // Pull-to-refresh reloads this list and also asks other screens to update their order
        // counts.
        mContentView?.setOnRefreshListener {
            loadData(true)
            refreshAllNum()
        }
    }

    override fun operationSuccess() {
        ToastUtils.showShort("接单成功")
        // Resetting to page 1 and passing true reloads the first page, so the accepted order drops
        // out of the list.
        mPage = 1
        presenter.getOrderList(2, mPage, pageSizi, true)
        refreshAllNum()
        //判断是否开启自动打印功能
        val mIsAuto = SPUtils.getInstance().getBoolean("is_aotu_printer",false)
        if (mIsAuto) {
            val intent = Intent(context, PrinterService2::class.java)
            intent.putExtra("order_id",order_id)
            intent.putExtra("printer_type",1)//1 表示接单成功
            mContext.startService(intent)

        }
    }

    private fun initBus() {
        // ofType keeps only String events; of those, only the "takeout_new_order" value triggers a
        // reload from page 1.
        Bus.bus.ofType(String::class.java).subscribe (Action1<String>{
            if (it == "takeout_new_order") {
                mPage = 1
                presenter.getOrderList(2, mPage, pageSizi, true)
            }
        }).registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription registered with the same mContext key in initBus.
        Bus.unregister(mContext)
    }

    /**
     * Both strings go out on the shared bus; their listeners are in other screens.
     */
    private fun refreshAllNum() {
        Bus.send("takeout_order_refresh_pending_num")//刷新待处理订单数量
        Bus.send("takeout_order_refresh_manage_num")//刷新管理订单数量
    }
}
