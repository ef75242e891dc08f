/*
 * Shows a paginated order list in a pull-to-refresh RecyclerView, fetching pages through the
 * presenter and rendering each reply in hotelOrderListView. The model argument chooses the
 * request: "2" sends a status/page map to bulkOrderListP, and "4" sends type and page to
 * hotelOrderListP. A shared page counter is reset to 1 on refresh, on a "refresh_state" broadcast
 * and after a refund reply, and it is incremented on load-more. Row buttons either open activities
 * or show a confirmation popup whose buttons send refund or delete requests.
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
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeOrderValidationActivity
import com.melnenix.appmain.ui.order.activity.MallOrderApplyDesActivity
import com.melnenix.appmain.ui.order.adapter.BulkOrderAdapter
import com.melnenix.appmain.ui.order.bean.HotelOrderDetailBean
import com.melnenix.appmain.ui.order.bean.HotelOrderListBean
import com.melnenix.appmain.ui.order.mvp.contract.HotelOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.HotelOrderPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_mall_order_res.view.*

/**
 * 团购订单信息
 */
class BulkOrderFragment : BaseMvpFragment<HotelOrderContract.HotelOrderModel, HotelOrderContract.HotelOrderView, HotelOrderContract.HotelOrderPersenter>(), SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HotelOrderContract.HotelOrderView {

    // Created in initData and null before then, so every !! use assumes initData has already run.
    private var bulkOrderAdapter: BulkOrderAdapter? = null
    private var type: String? = null
    private var model: String? = null
    // One-based page number sent with each request; for example, two load-more calls after a
    // refresh ask for page 3.
    private var page = 1
    override fun getFragmentLayoutId(): Int = R.layout.fragment_mall_order_res

    override fun initData() {
        // Both arguments are required: !! throws when the fragment was built without sInstance's
        // bundle or a key is missing.
        type = arguments!!.getString("type")
        model = arguments!!.getString("model")
        bulkOrderAdapter = BulkOrderAdapter(context, type!!, model!!)

        // The fragment itself receives both the swipe callback and the adapter's load-more
        // callback.
        requireView().swip_refresh_mall.setOnRefreshListener(this)
        bulkOrderAdapter!!.setOnLoadMoreListener(this, requireView().rlv_mall)
        bulkOrderAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)//打开加载动画
        bulkOrderAdapter!!.disableLoadMoreIfNotFullPage()
        requireView().rlv_mall.layoutManager = LinearLayoutManager(context)
        requireView().rlv_mall.adapter = bulkOrderAdapter
        // For any other model value no first request is sent here, and onRefresh and
        // onLoadMoreRequested send nothing either.
        if ("2".equals(model)) {
            val map = java.util.HashMap<String, String>()
            map.put("status", type + "")
            map.put("page", page.toString() + "")
            presenter.bulkOrderListP(map)
        } else if ("4".equals(model)) {
            presenter.hotelOrderListP(type!!, page.toString() + "")//预订订单接口
        }
        bulkOrderAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val beam = bulkOrderAdapter!!.data[position] as HotelOrderListBean
            when {
                view.id == R.id.tv_apply_info1 -> initpopwindow("2", beam.order_id)  //删除
                view.id == R.id.tv_apply_info2 ->
                {
                    // Opens the validation screen with no extras, so that screen gets nothing
                    // about the tapped order.
                    var intent = Intent(context, HomeOrderValidationActivity::class.java)
                    context!!.startActivity(intent)
                }
                view.id == R.id.tv_apply_info3 ->
                    //退款
                    initpopwindow("3", beam.order_sn)
                view.id == R.id.tv_apply_info1_1 -> {
                    var intent = Intent(context, MallOrderApplyDesActivity::class.java)
                    // The detail screen receives the model and the order_id of the tapped row.
                    intent.putExtra("model", model)
                    intent.putExtra("order_id", beam.order_id)
                    startActivity(intent)
                }
            }
        }

        //监听刷新广播
        val filter = IntentFilter()
        filter.addAction("refresh_state")
        // Kept in the refreshReceiver field so that onDestroy can unregister it.
        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Reloads only when the "refresh" extra is absent or empty, restarting at page 1
                // with the request that matches the model.
                if (TextUtils.isEmpty(intent!!.getStringExtra("refresh"))) {
                    page = 1
                    if ("4".equals(model)) {
                        presenter.hotelOrderListP(type!!, page.toString() + "")//预订订单接口
                    } else {
                        val map = java.util.HashMap<String, String>()
                        map.put("status", type + "")
                        map.put("page", page.toString() + "")
                        presenter.bulkOrderListP(map)
                    }
                }
            }
        }
        // Registered on the host activity, so onDestroy must unregister it from that same
        // activity.
        activity!!.registerReceiver(refreshReceiver, filter)
    }

    override fun initEvent(view: View?) {

    }

    override fun initView(view: View?) {

    }

    override fun createPresenter(): HotelOrderContract.HotelOrderPersenter {
        return HotelOrderPersenter()
    }

    // Reply callback for both list requests, whichever model sent them.
    override fun hotelOrderListView(data: ArrayList<HotelOrderListBean>) {
        // There are three paths: a pull-to-refresh replaces the list, a load-more appends and then
        // completes or ends loading, and any other response replaces the list.
        if (requireView().swip_refresh_mall.isRefreshing) {
            requireView().swip_refresh_mall.isRefreshing = false
            bulkOrderAdapter!!.setNewData(data)
            // After a refresh, load-more is turned off if the first page does not fill the list.
            bulkOrderAdapter!!.disableLoadMoreIfNotFullPage()
        } else {
            if (bulkOrderAdapter!!.isLoading) {
                // For example, page 2 arriving during a load-more is appended below the rows of
                // page 1.
                bulkOrderAdapter!!.addData(data)
                // loadMoreEnd stops further load-more callbacks once a page comes back empty.
                if (data.isEmpty()) {
                    bulkOrderAdapter!!.loadMoreEnd()
                } else {
                    bulkOrderAdapter!!.loadMoreComplete()
                }
            } else {
                // The initial load, a broadcast reload and a refund reload start with no refresh
                // or load in progress, so their replies land here and replace the list.
                bulkOrderAdapter!!.setNewData(data)
                bulkOrderAdapter!!.notifyDataSetChanged()
                bulkOrderAdapter!!.disableLoadMoreIfNotFullPage()
            }
        }
        if (data.size > 0) {
        }
        // The empty view appears only when the adapter holds no rows after the update; an empty
        // load-more page leaves earlier rows in place.
        if (bulkOrderAdapter!!.data.isEmpty()) {
            bulkOrderAdapter!!.emptyView =
                View.inflate(context, R.layout.layout_no_data, null)
        }
    }

    override fun hotelOrderComments(data: HotelOrderDetailBean) {

    }

    override fun orderVerifyCodeV(data: Any) {

    }

    /**
     * 删除订单/退款
     */
    private fun initpopwindow(type: String, id: String?) {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_tips, null)
        val pw = PopupWindow(context)
        // The window is dimmed before the popup shows, and the dismiss listener restores it
        // however the popup closes.
        bgAlpha(0.5f) //设置背景透明
        pw.contentView = dialogView
        pw.width = ViewGroup.LayoutParams.MATCH_PARENT
        pw.height = ViewGroup.LayoutParams.WRAP_CONTENT
        pw.isTouchable = true
        pw.isFocusable = true
        // A transparent background drawable, together with isOutsideTouchable, lets a tap outside
        // the popup close it.
        pw.setBackgroundDrawable(ColorDrawable(0))
        pw.isOutsideTouchable = true
        pw.animationStyle = R.style.popwin_anim_style_zoom
        pw.showAtLocation(dialogView, Gravity.CENTER, 0, 0)
        pw.setOnDismissListener {
            bgAlpha(1f) //恢复背景
        }
        // For type "3" the cancel button also sends a refund request with receiving "1"; for other
        // types it only closes the popup.
        dialogView.findViewById<TextView>(R.id.tv_common_cancel).setOnClickListener {
            if ("3".equals(type)) {
                var map = HashMap<String, String>()
                map.put("order_sn", id!!)
                map.put("receiving", "1")
                presenter.orderRefundBulikP(map)
            }
            pw.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.tv_common_sure).setOnClickListener {
            // Type "3" sends receiving "0" with order_sn and type "2" deletes by order_id; any
            // other type only closes. The !! throws if id is null.
            val map = HashMap<String, String>()
            if ("3".equals(type)) {
                map.put("order_sn", id!!)
                map.put("receiving", "0")
                presenter.orderRefundBulikP(map)
            } else if ("2".equals(type)) {
                map.put("order_id", id!!)
                presenter.orderGroupOrderDelP(map)
            }
            pw.dismiss()
        }
        // Type "3" also relabels both buttons and hides the description line.
        if ("2".equals(type)) {
            dialogView.findViewById<TextView>(R.id.tv_common_title).text = "删除订单"
            dialogView.findViewById<TextView>(R.id.tv_common_des).text = "确定要删除订单吗？"

        } else if ("4".equals(type)) {
            dialogView.findViewById<TextView>(R.id.tv_common_title).text = "退货提醒"
            dialogView.findViewById<TextView>(R.id.tv_common_des).text = "请确认是否收到退件货物,该操作将\n退款给买家"
        } else if ("3".equals(type)) {
            dialogView.findViewById<TextView>(R.id.tv_common_title).text = "是否确定退款"
            dialogView.findViewById<TextView>(R.id.tv_common_cancel).text = "拒绝"
            dialogView.findViewById<TextView>(R.id.tv_common_sure).text = "同意"
            dialogView.findViewById<TextView>(R.id.tv_common_des).visibility = View.GONE

        }
    }

    // Sets the host activity window's alpha, 0.5 while the popup is shown and 1 after. The
    // attributes must be written back for the change to take effect.
    private fun bgAlpha(bgAlpha: Float) {
        val lp = Activity(context).window.attributes
        lp.alpha = bgAlpha
        Activity(context).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        Activity(context).window.attributes = lp
    }

    // Throws if the fragment's context is null or is not an Activity.
    private fun Activity(context: Context?): Activity {
        return context as Activity
    }

    override fun onDestroy() {
        // The receiver is still null if initData never ran.
        if (refreshReceiver != null) {
            activity!!.unregisterReceiver(refreshReceiver)
        }
        super.onDestroy()
    }

    // Assigned in initData.
    var refreshReceiver: BroadcastReceiver? = null

    // After a refund reply the list is fetched again from page 1.
    override fun orderRefundBulikView(msg: String) {
        // Reloads with the bulk request whatever the model is, and the msg text is ignored.
        page = 1
        val map = java.util.HashMap<String, String>()
        map.put("status", type + "")
        map.put("page", page.toString() + "")
        presenter.bulkOrderListP(map)

    }

    override fun onRefresh() {
        // Reset before the request so that the reply replaces the list through the refresh branch
        // of hotelOrderListView.
        page = 1
        if ("2".equals(model)) {
            val map = java.util.HashMap<String, String>()
            map.put("status", type + "")
            map.put("page", page.toString() + "")
            presenter.bulkOrderListP(map)
        } else if ("4".equals(model)) {
            presenter.hotelOrderListP(type!!, page.toString() + "")//预订订单接口

        }
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, and the reply is appended through the load-more branch.
        page++
        if ("2".equals(model)) {
            val map = java.util.HashMap<String, String>()
            map.put("status", type + "")
            map.put("page", page.toString() + "")
            presenter.bulkOrderListP(map)
        } else if ("4".equals(model)) {
            presenter.hotelOrderListP(type!!, page.toString() + "")//预订订单接口

        }

    }

    companion object {
        /**
         * Stores type and model in the arguments that initData reads back; arguments survive when
         * the fragment is recreated.
         */
        fun sInstance(type: String, model: String): BulkOrderFragment {
            val fragment = BulkOrderFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("model", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
