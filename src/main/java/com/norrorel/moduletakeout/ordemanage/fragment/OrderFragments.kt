/*
 * Shows a paged, lazily loaded order list for one orderType, read from the arguments set by
 * getInstance. Each load asks OrderPresenter for page mPage of 20 orders. Pull-to-refresh reloads
 * and also sends a string on the Bus, and a "takeout_manage_order" string received from the Bus
 * reloads page 1. Tapping a row opens ManageOrderDetailsActivity. The adapter's actions either
 * place a call after permission and confirmation or start PrinterService2 with the order id.
 */
package com.norrorel.moduletakeout.ordemanage.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.en.libcommon.dialog.TipDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.ordemanage.activity.ManageOrderDetailsActivity
import com.norrorel.moduletakeout.ordemanage.adapter.OrderAdapter
import com.norrorel.moduletakeout.ordemanage.mvp.contract.OrderContract
import com.norrorel.moduletakeout.ordemanage.mvp.presenter.OrderPresenter
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.xprinter.PrinterService2
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragment

class OrderFragments : BaseMvpLoadListFragment<OrderEntity, OrderContract.Model,OrderContract.View, OrderPresenter>(), OrderContract.View {

    private val pageSizi = 20
    /**
     * Create the fragment through getInstance, otherwise arguments is null and this throws.
     */
    private fun getmOrderType(): Int = arguments!!.getInt("orderType")



    override fun getEmptyView(): Int = R.layout.view_empty_order

    companion object {

        fun getInstance(orderType: Int): OrderFragments {

            val bundle = Bundle()
            bundle.putInt("orderType", orderType)
            val fragments = OrderFragments()
            fragments.arguments = bundle
            return fragments
        }
    }
    override fun createPresenter() = OrderPresenter()

    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager  = LinearLayoutManager(mContext)

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {

        // Type 1 carries a phone number and type 2 an order id, matching what OrderAdapter passes.
        val adapter =  OrderAdapter { type, data ->
            if (type == 1){
                //播打电话
                checkPermission(data)
            }else if (type == 2){
                //打印订单
                val intent2 = Intent(mContext, PrinterService2::class.java)
                intent2.putExtra("order_id", data)
                mContext.startService(intent2)
            }


        }
        adapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.getItem(position) as OrderEntity
            ManageOrderDetailsActivity.start(mContext,getmOrderType(),item.id)

        }

        return adapter
    }

    override fun loadListData(isRefresh: Boolean) {
        presenter.getOrderList(null,null,getmOrderType(),mPage,pageSizi ,isRefresh)
    }

    override fun openLoadMore() = true

    override fun lazyLoad() {
        loadData(true)

    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // The Bus listener is registered before the base class's view setup runs.
        initBus()
        super.initView(view)
    }

    override fun initEvent(view: View?) {
        super.initEvent(view)
        mContentView?.setOnRefreshListener {
            loadData(true)
            //刷新管理页面数量
            Bus.send("takeout_order_refresh_manage_num")
        }
    }

    private fun checkPermission(servicePhone: String) {
        // CALL_PHONE is requested at tap time, and on denial only a toast is shown and no call is
        // made.
        com.blankj.utilcode.util.PermissionUtils.permission("android.permission.CALL_PHONE")
            .callback(object : com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
                override fun onDenied() {//权限被拒绝，拨打电话功能无法使用
                    showToast("权限被拒绝，拨打电话功能无法使用")
                }

                override fun onGranted() {
                    //获取权限成功，弹窗确认后拨打电话
                    TipDialog(mContext,"是否电话联系客服？","我再想想","呼叫",{
                        // Only a callback value of 1 dials servicePhone.
                        if (it == 1)
                            PhoneUtils.call(servicePhone)
                    }).show()
                }
            })
            .rationale { activity, request ->
                request!!.again(true)
            }
            .request()
    }

    private fun initBus() {
        // Listens to every String on the Bus but reacts only to "takeout_manage_order", resetting
        // mPage to 1 and fetching as a refresh.
        val subscription = Bus.bus.ofType(String::class.java).subscribe {
            if (it == "takeout_manage_order"){
                mPage = 1
                presenter.getOrderList(null,null,getmOrderType(),mPage,pageSizi ,true)
            }
        }
        // The subscription is keyed on mContext, and onDestroy unregisters that same key, so it
        // ends when onDestroy runs.
        subscription.registerInBus(mContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(mContext)
    }
}
