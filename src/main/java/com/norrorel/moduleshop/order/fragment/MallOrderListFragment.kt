/*
 * Shows a paged, pull-to-refresh list of shop orders filtered by an order-type code taken from the
 * fragment arguments, and turns each order-button tap from the adapter into a presenter call, a
 * dialog or the shipping screen. Every load passes the type, the current page, a page size of 10
 * and an optional time filter to the presenter. A BusTime event on the bus sets that time filter
 * and reloads page one. The fields orderId and refundType record the last tapped order and refund
 * mode, and the dialog callbacks read them later. After a successful operation or any activity
 * result, page one is reloaded and both count-refresh events are sent.
 */
package com.norrorel.moduleshop.order.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.dialog.DeleteDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.activity.MallOrderDetailActivity
import com.norrorel.moduleshop.order.activity.MallOrderSendActivity
import com.norrorel.moduleshop.order.activity.RefundListActivity
import com.norrorel.moduleshop.order.adapter.MallOrderAdapter
import com.norrorel.moduleshop.order.entity.OrderEntity
import com.norrorel.moduleshop.order.entity.bus.BusTime
import com.norrorel.moduleshop.order.mvp.contact.ShopOrderContract
import com.norrorel.moduleshop.order.mvp.presenter.ShopOrderPresenter
import com.norrorel.moduleshop.order.widgit.EditPriceDialog
import com.norrorel.moduleshop.order.widgit.RefuseRefundDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragmentV2

import rx.functions.Action1

class MallOrderListFragment :
    BaseMvpLoadListFragmentV2<OrderEntity,ShopOrderContract.Model, ShopOrderContract.View, ShopOrderContract.Presenter>() ,
    ShopOrderContract.View {


    companion object{
        /**
         * Stores the code under "orderType", where mOrderType reads it back; a fragment built any
         * other way has no arguments, and mOrderType would throw on its !!.
         */
        fun getInstance(orderType : Int):MallOrderListFragment{
            val bundle = Bundle()
            bundle.putInt("orderType",orderType)
            val fragment = MallOrderListFragment()
            fragment.arguments = bundle
            return fragment
        }

        //0:全部 1:待付款 2:待发货 3:待收货 4:待评价 5:已完成 6:待退款
        const val ORDER_TYPE_CANCEL = -1
        const val ORDER_TYPE_ALL = 0
        const val ORDER_TYPE_WAIT_PAY = 1
        const val ORDER_TYPE_WAIT_SEND = 2
        const val ORDER_TYPE_WAIT_RECEIVE = 3
        const val ORDER_TYPE_WAIT_COMMENT = 4
        const val ORDER_TYPE_COMPLETE = 5
        const val ORDER_TYPE_WAIT_REFUND = 6
        const val ORDER_TYPE_REFUND_ED = 7
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    /**
     * initData and lazyLoad stay empty because the first load happens in onFirstUserVisible.
     */
    override fun initData() {
    }

    override fun lazyLoad() {
    }
    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    override fun openLoadMore(): Boolean {
        return true
    }

    override fun createPresenter(): ShopOrderContract.Presenter {
        return ShopOrderPresenter()
    }

    /**
     * A getter with no stored value, so each access reads the arguments again.
     */
    private val mOrderType : Int
        get() = arguments!!.getInt("orderType")
    /**
     * Stays null until a BusTime arrives; every load passes it as the time filter.
     */
    private var mTime : String? = null

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        val list : MutableList<OrderEntity> = mutableListOf<OrderEntity>()

        // orderId is set before any branch runs, so dialog callbacks that read orderId!! act on
        // the tapped order. For example, a refuse-refund tap on order "A" sets refundType 2, and
        // confirming calls refundOrder("A", 2, text).
        return MallOrderAdapter(list){ type, id ->
            orderId = id
            if(type == MallOrderAdapter.BNT_TYPE_EDIT_PRICER)   //修改价格
            {
                editPriceDialog.show()
            }else if(type == MallOrderAdapter.BNT_TYPE_REFUND_AGREE){ //已完成的退款
                // Agreeing sends refundOrder at once with an empty reason and shows no dialog.
                refundType = 1
                presenter.refundOrder(orderId!!,refundType,"")
            }else if(type == MallOrderAdapter.BNT_TYPE_REFUND_REFUNSE){    //待发货的退款
                refundType = 2
                eefundDialog.show()
            }else if(type == MallOrderAdapter.BNT_TYPE_SEND){    //发货
                val intent = Intent(mContext,MallOrderSendActivity::class.java)
                intent.putExtra("order_id",id)
                // onActivityResult reloads for every requestCode and resultCode, so request code
                // 1000 is never checked.
                startActivityForResult(intent,1000)
            }else if(type == MallOrderAdapter.BNT_TYPE_CHANGE_SEND)  //以 type=1 打开发货页
            {
                val intent = Intent(mContext,MallOrderSendActivity::class.java)
                intent.putExtra("order_id",id)
                intent.putExtra("type",1)
                startActivityForResult(intent,1000)
            }else if(type == MallOrderAdapter.BNT_TYPE_REFUND_AGREE_RECEIVE){    //确定收货
                // The refund mode is set only when the user confirms, just before
                // receiveOrderRefund is called.
                DeleteDialog(mContext,"请确认是否收货？","确认收货将退款给买家"){
                    refundType = 1
                    presenter.receiveOrderRefund(orderId!!,refundType,"")
                }.show()
            }else if(type == MallOrderAdapter.BNT_TYPE_REFUND_AGREE_RECEIVE_NO){    //拒绝收货
                refundType = 2
                // This local lazy value hides the field of the same name and builds a new dialog
                // on each tap; its confirm sends the entered text to receiveOrderRefund, not
                // refundOrder.
                val eefundDialog : RefuseRefundDialog by lazy {
                    RefuseRefundDialog(mContext) {
                        presenter.receiveOrderRefund(orderId!!,refundType,it)
                    }
                }
                eefundDialog.show()
            }
        }
    }

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }


    /**
     * The fourth argument is always null; mPage comes from the base class.
     */
    override fun loadListData(isRefresh: Boolean) {
        presenter.loadData(mOrderType,mPage,pageSize,null,mTime,isRefresh)
    }

    /**
     * Both visibility callbacks reload from page one and send the count event for this tab.
     */
    override fun onFirstUserVisible() {
        loadData(true)
        refreshNum()
    }

    override fun onUserVisible() {
        loadData(true)
        refreshNum()
    }

    private var pageSize = 10

    /**
     * The bus subscription is made before the base view setup runs.
     */
    override fun initView(view: View?) {
        initBus()
        super.initView(view)
        // Only the wait-refund tab shows the refund record link.
        if(mOrderType == ORDER_TYPE_WAIT_REFUND){
            val view = requireView().findViewById<TextView>(R.id.tv_look_refund_record)
            view.visibility = View.VISIBLE
        }
    }
    override fun initEvent(view: View?) {
        super.initEvent(view)
        // The item's id opens its detail screen; getItem!! requires that the position has an item.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            MallOrderDetailActivity.start(mContext,mAdapter.getItem(position)!!.id)
        }
        // The listener is attached on every tab, even though only the wait-refund tab makes the
        // link visible.
        requireView().findViewById<TextView>(R.id.tv_look_refund_record).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(RefundListActivity::class.java)
            }

        })
        // Pull-to-refresh reloads page one and sends only this tab's count event; if mContentView
        // is null, no listener is attached.
        mContentView?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                loadData(true)
                refreshNum()
            }

        })
    }

    /**
     * WAIT_SEND (2) and WAIT_REFUND (6) send the pending count event; any other type, such as 3,
     * sends the manage count event.
     */
    private fun refreshNum(){
        if(mOrderType == ORDER_TYPE_WAIT_SEND || mOrderType == ORDER_TYPE_WAIT_REFUND) {
            Bus.send("shop_order_refresh_pending_num")
        }else{
            Bus.send("shop_order_refresh_manage_num")
        }
    }
    /**
     * Sends both count events, after operations and activity results.
     */
    private fun refreshAllNum(){
        Bus.send("shop_order_refresh_pending_num")
        Bus.send("shop_order_refresh_manage_num")
    }

    /**
     * Resets to page one and reloads as a refresh, then asks for both counts to be updated.
     */
    override fun operationSuccess() {
        mPage = 1
        presenter.loadData(mOrderType,mPage,pageSize,null,mTime,true)
        refreshAllNum()
    }

    private fun initBus(){
        // Each BusTime replaces mTime and reloads page one; no count event is sent.
        val subscription = Bus.bus.ofType(BusTime::class.java).subscribe(object : Action1<BusTime>{
            override fun call(t: BusTime) {
                mTime = t.time
                mPage = 1
                presenter.loadData(mOrderType,mPage,pageSize,null,mTime,true)
            }
        })
        subscription.registerInBus(this)
    }

    internal var orderId : String? = null
    /**
     * Set by the tap branches: 1 agrees, 2 refuses.
     */
    internal var refundType : Int = 0

    /**
     * Built on first use and then reused; its confirm sends the entered value to changePrice for
     * the current orderId.
     */
    internal val editPriceDialog : EditPriceDialog by lazy {
        EditPriceDialog(mContext){
            presenter.changePrice(orderId!!,it)
        }
    }

    /**
     * Used by the REFUND_REFUNSE branch; its confirm passes refundType and the entered text to
     * refundOrder.
     */
    private val eefundDialog : RefuseRefundDialog by lazy {
        RefuseRefundDialog(mContext) {
            presenter.refundOrder(orderId!!,refundType,it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPage = 1
        presenter.loadData(mOrderType,mPage,pageSize,null,mTime,true)
        refreshAllNum()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops the subscription that registerInBus tied to this fragment in initBus.
        Bus.unregister(this)
    }

}
