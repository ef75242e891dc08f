/*
 * Shows orders waiting for a refund decision and lets the user agree to or refuse each one. Pages
 * of 20 are requested from RefundOrderPresenter with list type 6. The adapter reports a button
 * type and an order id. BNT_TYPE1 opens a refusal dialog that submits dealOrderRefund with 2 and
 * the entered text, and BNT_TYPE2 submits at once with 1 and a fixed text. dealSuccess reloads
 * page 1 and sends the count-refresh strings, and a text view in fragment_refund opens the refund
 * history.
 */
package com.norrorel.moduletakeout.pending.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.activity.PendingOrderDetailsActivity
import com.norrorel.moduletakeout.pending.activity.RefundListActivity
import com.norrorel.moduletakeout.pending.adapter.RefundOrderAdapter
import com.norrorel.moduletakeout.pending.entity.OrderEntity
import com.norrorel.moduletakeout.pending.mvp.contract.RefundOrderContract
import com.norrorel.moduletakeout.pending.mvp.presenter.RefundOrderPresenter
import com.norrorel.moduletakeout.pending.widgit.RefuseRefundDialog
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadListFragment

/**
 * Describe:待退款
 */
class RefundOrderFragments : BaseMvpLoadListFragment<OrderEntity, RefundOrderContract.Model, RefundOrderContract.View, RefundOrderPresenter>(), RefundOrderContract.View {
    private  val pageSizi = 20
    /**
     * Id of the order whose button was pressed last. It is set before either branch runs, and in
     * this code the dialog is shown only after that, so the !! reads find a value.
     */
    private var mID:String? = null
    /**
     * Created once on first use and then reused. Its callback reads mID when the user confirms, so
     * it acts on the id current at that moment.
     */
    private val mMialog by lazy {
        RefuseRefundDialog(mContext) {
            presenter.dealOrderRefund(mID!!,2, it)
        }
    }
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_refund
    }

    override fun createPresenter(): RefundOrderPresenter {
        return RefundOrderPresenter()
    }

    override fun dealSuccess() {
        ToastUtils.showShort("操作成功")
        mPage = 1
        // Reloading page 1 with refresh true replaces the list, so the handled order disappears.
        presenter.getOrderList(6, mPage, pageSizi, true)
        refreshAllNum()
    }

    override fun initData() {

    }

    override fun openLoadMore(): Boolean {
        return true
    }


    override fun initEvent(view: View?) {
        super.initEvent(view)
        // Uses !! on getView, so this throws if initEvent runs without a created view.
        getView()!!.findViewById<TextView>(R.id.tv_to_refund).setOnClickListener {
            //进入历史退款页面
            startActivity(RefundListActivity::class.java)
        }
        mContentView?.setOnRefreshListener {
            loadData(true)
            refreshAllNum()
        }
    }
    override fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun createAdapter(): BaseQuickAdapter<OrderEntity, BaseViewHolder> {
        // The first argument is the button type and the second is the order id; types other than
        // the two constants do nothing.
        val mAdapter = RefundOrderAdapter { it, id ->
            mID = id
            when (it) {
                RefundOrderAdapter.BNT_TYPE1 -> {
                    //拒绝退款
                    mMialog.show()
                }
                RefundOrderAdapter.BNT_TYPE2 -> {
                    //同意退款
                    presenter.dealOrderRefund(mID!!,1,"同意退款")
                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, _, i ->
            val data = adapter.getItem(i) as OrderEntity
            PendingOrderDetailsActivity.start(mContext,data.id)
        }
        return mAdapter
    }


    override fun loadListData(isRefresh: Boolean) {
        // The list type is fixed at 6; the page comes from mPage for both refresh and load-more.
        presenter.getOrderList(6,mPage,pageSizi,isRefresh)
    }

    override fun lazyLoad() {
        loadData(true)
    }

    override fun getEmptyView(): Int {
        return R.layout.view_empty_order
    }

    /**
     * Tells other screens to refresh their pending and managed order counts.
     */
    private fun refreshAllNum() {
        Bus.send("takeout_order_refresh_pending_num")//刷新待处理订单数量
        Bus.send("takeout_order_refresh_manage_num")//刷新管理订单数量
    }
}
