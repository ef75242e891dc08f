/*
 * Shows a paged list of orders in a swipe-to-refresh RecyclerView and drives the order actions
 * offered on each row. The "model" argument picks the request: "1" calls mallOrderP and "6" calls
 * spellOrderListP, both with the order type and a page number. Every resume runs initData, which
 * rebuilds the adapter, listeners and broadcast receiver and asks for page 1; the presenter
 * answers through mallOrderView, which replaces or appends rows. Row buttons either open other
 * activities or show a confirm popup that calls a delete or refund presenter method. order_sn and
 * order_shop_id are saved on click so mallOrderDetailView can pass them on when the detail
 * response arrives.
 */
package com.melnenix.appmain.ui.order.fragment

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.activity.MallOrderApplyDesActivity
import com.melnenix.appmain.ui.order.activity.MallOrderFillLogisticsInfoActivity
import com.melnenix.appmain.ui.order.activity.MallOrderUpdateActivity
import com.melnenix.appmain.ui.order.activity.MallQueryOrderInfoActivity
import com.melnenix.appmain.ui.order.activity.SpellGroupOrderInfoActivity
import com.melnenix.appmain.ui.order.adapter.MallOrderAdapter
import com.melnenix.appmain.ui.order.bean.MallOrderBean
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.MallOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.MallOrderPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_mall_order_res.*

import java.util.HashMap

class MallOrderFragment : BaseMvpFragment<MallOrderContract.MallOrderModel, MallOrderContract.MallOrderView, MallOrderContract.MallOrderPersenter>(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, MallOrderContract.MallOrderView {
    override fun mallOrderDelView(data: String) {
    }

    override fun mallOrderRefundView(msg: String) {
        // After a refund, the first page is requested again.
        page = 1
        presenter.mallOrderP(type, "" + page)
    }

    override fun createPresenter(): MallOrderContract.MallOrderPersenter {
        return MallOrderPersenter()
    }

    /**
     * Merges a page into the adapter. If the refresh spinner is showing, the rows replace the list
     * and the spinner stops. If the adapter is mid load-more, the rows are appended and loading
     * completes. Otherwise the rows replace the list.
     */
    override fun mallOrderView(data: ArrayList<MallOrderBean>) {
        if (swip_refresh_mall.isRefreshing) {
            swip_refresh_mall.isRefreshing = false
            mallOrderAdapter!!.setNewData(data)
        } else {
            if (mallOrderAdapter!!.isLoading) {
                mallOrderAdapter!!.addData(data)
                mallOrderAdapter!!.notifyLoadMoreToLoading()

                mallOrderAdapter!!.loadMoreComplete()
            } else {
                mallOrderAdapter!!.setNewData(data)
                mallOrderAdapter!!.notifyDataSetChanged()
            }
        }
        // Any page of ten rows or fewer ends paging. A page of 10 stops load-more, while a page of
        // 11 keeps it open.
        if (data.size <= 10) {
            mallOrderAdapter!!.loadMoreEnd()
        }
        // Checks the adapter's total data, not this page, so the no-data view appears only when
        // the whole list is empty.
        if (mallOrderAdapter!!.data.isEmpty()) {
            mallOrderAdapter!!.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        }
    }

    /**
     * Reached only after spellOrderDetailP. It relies on order_sn and order_shop_id having been
     * saved by the click that sent that request.
     */
    override fun mallOrderDetailView(data: MallOrderDetailBean) {
        val intent = Intent(context, SpellGroupOrderInfoActivity::class.java)
        intent.putExtra("spell_data", data)
        intent.putExtra("order_sn", order_sn)//订单ID
        intent.putExtra("order_shop_id", order_shop_id)//店铺订单ID
        context!!.startActivity(intent)
    }

    /**
     * Starts at 1. Resume, pull-to-refresh, refund and the "refresh_state" broadcast reset it to
     * 1, and each load-more request increments it.
     */
    private var page: Int = 1
    /**
     * Keeps "-1" when the fragment has no arguments. It is passed unchanged to every list request.
     */
    private var type: String = "-1"
    /**
     * Only "1" and "6" trigger list requests. Any other value leaves the list unrequested, and a
     * missing value makes initData throw at model!!.
     */
    private var model: String? = null
    private var order_sn: String? = null//订单ID
    private var order_shop_id: String? = null//店铺订单ID

    override fun initEvent(v: View?) {
    }

    override fun initView(v: View?) {
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_mall_order_res
    }

    companion object {
        /**
         * Stores type and model in the arguments that initData reads. Creating the fragment any
         * other way leaves model null.
         */
        fun sInstance(type: String, model: String): MallOrderFragment {
            val fragment = MallOrderFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs initData on every resume. Each time the fragment returns, the adapter, listeners and
     * receiver are rebuilt and the list is requested again from the first page.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getString("type") //订单类型
            model = bundle.getString("model")//模块
        }
        page = 1
        // A new adapter is built on each call, so rows loaded before a resume are dropped until
        // the first page returns.
        mallOrderAdapter = MallOrderAdapter(context,type, model!!)
        rlv_mall.layoutManager = LinearLayoutManager(context)


        swip_refresh_mall.setOnRefreshListener(this)
        mallOrderAdapter!!.setOnLoadMoreListener(this, rlv_mall)
        mallOrderAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Turns load-more off when the first page does not fill the screen, so a short list does
        // not immediately request page 2.
        mallOrderAdapter!!.disableLoadMoreIfNotFullPage()
        rlv_mall.adapter = mallOrderAdapter

        if ("1" == model) {
            presenter.mallOrderP(type, "" + page)
        } else if ("6" == model) {
            presenter.spellOrderListP(type, "" + page)
        }
        mallOrderAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            var bean = mallOrderAdapter!!.data[position] as MallOrderBean

            // tv_apply_info2 opens the popup in mode "2" keyed by order_shop_id. tv_apply_info3
            // opens it in mode "4" keyed by order_sn.
            if (view.id == R.id.tv_apply_info2) {
                initpopwindow("2", bean.order_shop_id!!)
            } else if (view.id == R.id.tv_apply_info4) {
                // For model "6" the ids are saved and the detail request is sent; the screen opens
                // later in mallOrderDetailView. Other models open the logistics form directly with
                // fixed type "7" and spell "1".
                if ("6" == model) {
                    order_sn = bean.order_sn
                    order_shop_id = bean.order_shop_id
                    presenter.spellOrderDetailP(bean.order_shop_id!!)
                } else {
                    var intent = Intent(context, MallOrderFillLogisticsInfoActivity::class.java)
                    intent.putExtra("order_sn", bean.order_sn)
                    intent.putExtra("type", "7")
                    intent.putExtra("spell", "1")
                    context!!.startActivity(intent)
                }
            } else if (view.id == R.id.tv_apply_info1) {
                var intent = Intent(context, MallOrderApplyDesActivity::class.java)
                intent.putExtra("model", model)
                intent.putExtra("order_id", bean.order_shop_id)
                context!!.startActivity(intent)
            } else if (view.id == R.id.tv_apply_info3) {
                initpopwindow("4", bean.order_sn!!)
            } else if (view.id == R.id.tv_apply_info5) {
                var intent = Intent(context, MallOrderUpdateActivity::class.java)
                intent.putExtra("order_id", bean.order_shop_id)
                context!!.startActivity(intent)
            }

        }

        // A row tap opens the order info screen directly for model "1". For model "6" it goes
        // through the detail request, the same way as tv_apply_info4.
        mallOrderAdapter!!.setOnItemClickListener { adapter, view, position ->
            var bean = mallOrderAdapter!!.data[position] as MallOrderBean
            if ("1" == model) {
                val intent = Intent(context, MallQueryOrderInfoActivity::class.java)
                intent.putExtra("order_id", bean.order_shop_id)
                intent.putExtra("order_sn", bean.order_sn)
                context!!.startActivity(intent)
            } else if ("6" == model) {
                order_sn = bean.order_sn
                order_shop_id = bean.order_shop_id
                presenter.spellOrderDetailP(bean.order_shop_id!!)
            }

        }

        var intfiFilter = IntentFilter()
        intfiFilter.addAction("refresh_state")
        // initData runs on every resume. Without this unregister, each resume would leave another
        // receiver registered, and one broadcast would send several identical requests.
        refreshReceiver?.let { context!!.unregisterReceiver(it) }
        // On a "refresh_state" broadcast, the first page is requested again for the active
        // model.
        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                page = 1
                if (model == "1") {
                    presenter.mallOrderP(type, "" + page)
                } else if (model == "6") {
                    presenter.spellOrderListP(type, "" + page)
                }

            }

        }
        // The receiver is registered on the host context. It stays registered until the next
        // initData or onDestroy removes it.
        context!!.registerReceiver(refreshReceiver!!, intfiFilter)
    }

    var refreshReceiver: BroadcastReceiver? = null

    /**
     * type selects the action: "2" deletes and "4" refunds. order_id holds whichever identifier
     * the caller passed, either order_shop_id or order_sn.
     */
    private fun initpopwindow(type: String, order_id: String) {
        //创建一个PopupWindow对象
        val inflate = LayoutInflater.from(activity).inflate(R.layout.common_dialog_tips, null)
        val pw = PopupWindow(activity)
        // Dims the host window while the popup is open. The dismiss listener below restores full
        // opacity whether the user cancels, confirms or taps outside.
        bgAlpha(0.5f)
        pw.contentView = inflate
        pw.width = ViewGroup.LayoutParams.MATCH_PARENT//设置宽高
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT
        pw.isTouchable = true//设置触摸
        pw.isFocusable = true//获取焦点
        pw.setBackgroundDrawable(ColorDrawable(0))//设置背景透明
        pw.isOutsideTouchable = true//设置外部可点击
        pw.animationStyle = R.style.popwin_anim_style_zoom
        pw.showAtLocation(inflate, Gravity.CENTER, 0, 0)
        pw.setOnDismissListener { bgAlpha(1f) }
        inflate.findViewById<TextView>(R.id.tv_common_cancel).setOnClickListener { pw.dismiss() }
        // Mode "2" deletes through mallOrderDelP unless model is "6". Mode "4" sends a refund map
        // with receiving "0". The last branch is reached for mode "2" with model "6" and uses
        // spellOrderDelP. The popup is dismissed in every case.
        inflate.findViewById<TextView>(R.id.tv_common_sure).setOnClickListener {
            if ("2" == type && "6" != model) {
                presenter.mallOrderDelP(order_id)
            } else if ("4" == type) {
                val map = HashMap<String, String>()
                map["order_sn"] = order_id
                map["receiving"] = "0"
                presenter.mallOrderRefundP(map)
            } else if ("6" == model) {
                presenter.spellOrderDelP(order_id)
            }
            pw.dismiss()
        }
        // The texts are set after showAtLocation, on the already-displayed view. Any mode other
        // than "2" or "4" keeps the layout's own texts.
        if ("2" == type) {
            (inflate.findViewById<View>(R.id.tv_common_title) as TextView).text = "删除订单"
            (inflate.findViewById<View>(R.id.tv_common_des) as TextView).text = "确定要删除订单吗？"
        } else if ("4" == type) {
            (inflate.findViewById<View>(R.id.tv_common_title) as TextView).text = "退货提醒"
            (inflate.findViewById<View>(R.id.tv_common_des) as TextView).text = "请确认是否收到退件货物,该操作将\n退款给买家"
        }

    }

    /**
     * Casts context to Activity, so it throws if the host is not an Activity. It sets the window
     * alpha and adds FLAG_DIM_BEHIND each time it is called.
     */
    private fun bgAlpha(bgAlpha: Float) {
        val lp = (context as Activity).window.attributes
        lp.alpha = bgAlpha
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        (context as Activity).window.attributes = lp
    }

    /**
     * The two result codes choose between an appeal request (order_id, appeal) and an update
     * request (order_id, rname, rphone, rprice). A result without data sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (10086 == resultCode) {
            if (data != null) {
                val orderId = data.getStringExtra("order_id")
                val appeal = data.getStringExtra("appeal")
                presenter.mallOrdeAppealP(orderId, appeal)
            }
        } else if (10087 == resultCode) {
            if (data != null) {
                val order_id = data.getStringExtra("order_id")
                val rname = data.getStringExtra("rname")
                val rphone = data.getStringExtra("rphone")
                val rprice = data.getStringExtra("rprice")
                presenter.mallOrdeUpdateP(order_id, rname, rphone, rprice)
            }
        }
    }

    override fun onRefresh() {
        // The spinner is cleared before the request is sent. As a result, the answer takes
        // mallOrderView's non-refresh branch and replaces the list unless a load-more is in
        // progress.
        swip_refresh_mall.isRefreshing = false
        page = 1
        if ("1" == model) {
            presenter.mallOrderP(type, "" + page)
        } else if ("6" == model) {
            presenter.spellOrderListP(type, "" + page)
        }

    }

    override fun onLoadMoreRequested() {
        // page is incremented before the request. After a first page, the next call asks for "2".
        page++
        if ("1" == model) {
            presenter.mallOrderP(type, "" + page)
        } else if ("6" == model) {
            presenter.spellOrderListP(type, "" + page)
        }
    }

    override fun onDestroy() {
        // Uses context? because the fragment may already be detached here. Clearing the field
        // stops a later initData from unregistering the same receiver twice.
        refreshReceiver?.let { context?.unregisterReceiver(it) }
        refreshReceiver = null
        super.onDestroy()
    }

    /**
     * Assigned only in initData. Callbacks that use mallOrderAdapter!! before initData has run
     * would throw.
     */
    private var mallOrderAdapter: MallOrderAdapter? = null
}
