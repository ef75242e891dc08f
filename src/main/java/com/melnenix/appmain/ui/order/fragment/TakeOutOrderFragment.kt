/*
 * Shows one list of take-out orders, filtered by a type string passed in the arguments. It loads
 * pages through the presenter and acts on orders from buttons in each row. initData builds the
 * adapter and asks for page 1; onRefresh, onLoadMoreRequested and takeoutReceivingView ask again.
 * takeoutOrderListView then decides whether the answer replaces or extends the list by checking
 * the swipe-refresh and load-more state. Row buttons open confirm popups, dial the buyer or start
 * other screens, and popup buttons send accept, reject or refund calls to the presenter.
 */
package com.melnenix.appmain.ui.order.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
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
import com.melnenix.appmain.ui.order.activity.MallOrderApplyDesActivity
import com.melnenix.appmain.ui.order.activity.OrderTakeOutRefundDetailActivity
import com.melnenix.appmain.ui.order.activity.TakeOutOrderCommentsActivity
import com.melnenix.appmain.ui.order.adapter.TakeOutOrderAdapter
import com.melnenix.appmain.ui.order.bean.TakeOutOrderBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeoutOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.TakeoutOrderPersenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_mall_order_res.*

//外卖
class TakeOutOrderFragment : BaseMvpFragment<TakeoutOrderContract.TakeoutOrderModel,
        TakeoutOrderContract.TakeoutOrderView,
        TakeoutOrderContract.TakeoutOrderPersenter>(),
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        TakeoutOrderContract.TakeoutOrderView {
    // Next page to request, starting at 1. Refresh and receiving reset it to 1 and load-more
    // increments it; it is always sent as a string.
    private var page = 1
    // Order filter read from the arguments in initData. Every list request uses it with !!, so
    // none may run before initData.
    private var type: String? = null
    private var takeOutOrderAdapter: TakeOutOrderAdapter? = null
    // Left empty, so the result of the comment call changes nothing on screen.
    override fun takeoutOrderComments(data: String) {

    }

    // This reloads the list from the first page. Neither refresh nor load-more is active at
    // that point, so the result replaces the adapter's data.
    override fun takeoutReceivingView(msg: String) {
        page = 1
        presenter.takeoutOrderListP(type!!, page.toString() + "")

    }

    companion object {
        /**
         * Builds the fragment with "type" and "model" in its arguments. initData reads both back
         * and requires them non-null.
         */
        fun sInstance(type: String, model: String): TakeOutOrderFragment {
            val fragment = TakeOutOrderFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putString("model", model)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): TakeoutOrderContract.TakeoutOrderPersenter {
        return TakeoutOrderPersenter()
    }

    override fun takeoutOrderListView(data: ArrayList<TakeOutOrderBean>) {
        // A pull-to-refresh answer replaces the list and stops the spinner.
        if (swip_refresh_mall.isRefreshing) {
            swip_refresh_mall.isRefreshing = false
            takeOutOrderAdapter!!.setNewData(data)
        } else {
            // A load-more answer is appended to the list. Any other answer, such as the first load
            // or the reload after receiving, replaces the list.
            if (takeOutOrderAdapter!!.isLoading) {
                takeOutOrderAdapter!!.addData(data)
                takeOutOrderAdapter!!.notifyLoadMoreToLoading()
                takeOutOrderAdapter!!.loadMoreComplete()
            } else {
                takeOutOrderAdapter!!.setNewData(data)
                takeOutOrderAdapter!!.notifyDataSetChanged()
            }
        }
        // Any page with 10 or fewer items ends load-more, so a page of 8 rows and a page of
        // exactly 10 rows both stop further paging.
        if (data.size <= 10) {
            takeOutOrderAdapter!!.loadMoreEnd()
        }
        // The empty view is set only when the adapter holds no rows after the merge, so an empty
        // load-more page on a filled list keeps the rows.
        if (takeOutOrderAdapter!!.data.isEmpty()) {
            takeOutOrderAdapter!!.setEmptyView(View.inflate(context, R.layout.layout_no_data, null))
        }
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_mall_order_res
    }

    override fun initEvent(view: View?) {
    }

    override fun initView(view: View?) {
    }

    // Setup runs in this order: read the arguments, build the adapter and layout manager, hook up
    // refresh and load-more, attach the adapter, then request page 1.
    override fun initData() {
        type = arguments!!.getString("type")
        val model = arguments!!.getString("model")
        takeOutOrderAdapter = TakeOutOrderAdapter(context, type!!, model!!)
        rlv_mall.layoutManager = LinearLayoutManager(context)
        swip_refresh_mall.setOnRefreshListener(this)
        takeOutOrderAdapter!!.setOnLoadMoreListener(this, rlv_mall)
        takeOutOrderAdapter!!.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        takeOutOrderAdapter!!.disableLoadMoreIfNotFullPage()
        rlv_mall.adapter = takeOutOrderAdapter
        presenter.takeoutOrderListP(type!!, page.toString() + "")
        // The comment call below runs only when order_id is non-empty and shop_id is empty.
        var order_id = arguments!!.getString("order_id")
        val shop_id = arguments!!.getString("shop_id")

        if(!TextUtils.isEmpty(order_id)&&TextUtils.isEmpty(shop_id)){
            presenter.takeoutOrderCommentsP(order_id,shop_id,"555","6666.jpg","323")
        }
        // Each branch matches the id of the tapped child view. Position indexes the adapter's
        // current data, so bean is the row that was tapped.
        takeOutOrderAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val bean = takeOutOrderAdapter!!.data[position]
            if (view.id == R.id.tv_apply_info1) {//拒绝订单
                initpopwindow("2", bean.order_id)
            } else if (view.id == R.id.tv_apply_info1_1) {//联系买家
                // delivery_address must be non-null here, or the !! throws.
                callPhone(bean.delivery_address!!.mobile)
            } else if (view.id == R.id.tv_apply_info1_2) {//退款
                initpopwindow("4", bean.order_sn)
            } else if (view.id == R.id.tv_apply_info1_3) {
                // Here type is the fragment's list filter. With "6" the button opens the
                // apply-description screen carrying only model; otherwise it opens the comments
                // screen for that order and shop.
                if ("6" == type) {
                    val intent =
                        Intent(context, MallOrderApplyDesActivity::class.java)
                    intent.putExtra("model", model)
                    context!!.startActivity(intent)
                } else {//评价订单
                    val intent =
                        Intent(context, TakeOutOrderCommentsActivity::class.java)
                    intent.putExtra("order_id", bean.order_id)
                    intent.putExtra("shop_id", bean.shop_id)
                    context!!.startActivity(intent)
                }
            } else if (view.id == R.id.tv_apply_info2) {//接单
                initpopwindow("3", bean.order_id)
            } else if (view.id == R.id.tv_apply_info1_4) {//商家接单
                // Merchant accept sends only order_id straight to the presenter, without a confirm
                // popup.
                val hashMap = java.util.HashMap<String,String>()
                    hashMap["order_id"]=bean.order_id!!
                presenter.takeoutBussinsReceivingP(hashMap)
            } else if (view.id == R.id.tv_apply_info1_5) {//退款详情
                val intent =
                    Intent(context, OrderTakeOutRefundDetailActivity::class.java)
                intent.putExtra("order_sn", bean.order_sn)
                startActivity(intent)
            }
        }
    }

    private fun callPhone(mobile: String?) {
        // The dial action opens the dialer with the number filled in; it does not place the call.
        val intent=Intent("android.intent.action.DIAL")
        intent.data= Uri.parse("tel:$mobile")
        startActivity(intent)
    }

    // Here type is the parameter, which shadows the list filter: "2" rejects an order, "3" accepts
    // one and "4" handles a refund. orderId is the order_id for "2" and "3" but the order_sn for
    // "4", matching the keys sent below.
    private fun initpopwindow(type: String, orderId: String?) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.common_dialog_tips, null)
        val popupWindow = PopupWindow(context)
        // Dims the activity window while the popup shows. The dismiss listener restores alpha 1,
        // so both outside taps and the buttons undo the dimming.
        bgAlpha(0.5f)
        popupWindow.contentView = contentView
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.popwin_anim_style_zoom
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0)
        popupWindow.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                bgAlpha(1f)
            }
        })
        val cancel =
            contentView.findViewById<View>(R.id.tv_common_cancel) as TextView
        // Cancel sends a request only for refund popups, with receiving "1", which makes this
        // button the refuse choice. For "2" and "3" it just closes the popup.
        cancel.setOnClickListener {
            if ("4"==type) {//拒绝退款
                val paramsMap = HashMap<String, String>()
                paramsMap["order_sn"] = orderId!!
                paramsMap["receiving"] = "1"
                presenter.takeoutOrderReFundP(paramsMap)
            }
            popupWindow.dismiss()
        }
        val sure =
            contentView.findViewById<View>(R.id.tv_common_sure) as TextView
        // Confirm sends receiving "0" to accept an order or agree to a refund, and "1" to reject
        // an order. Codes "3" and "2" both call takeoutReceivingP and differ only in that flag.
        sure.setOnClickListener {
            val paramsMap = HashMap<String, String>()
            if ("3" == type) {//接单
                paramsMap["order_id"] = orderId!!
                paramsMap["receiving"] = "0"
                presenter.takeoutReceivingP(paramsMap)
            } else if ("2" == type) {//拒绝接单
                paramsMap["order_id"] = orderId!!
                paramsMap["receiving"] = "1"
                presenter.takeoutReceivingP(paramsMap)
            } else if ("4" == type) {//同意退款
                paramsMap["order_sn"] = orderId!!
                paramsMap["receiving"] = "0"
                presenter.takeoutOrderReFundP(paramsMap)
            }
            popupWindow.dismiss()
        }
        // These lines only change labels, after the listeners are already set. The description
        // line is hidden for all three codes.
        if ("2" == type) {//拒绝接单
            (contentView.findViewById<View>(R.id.tv_common_title) as TextView).text =
                "拒绝订单"
            (contentView.findViewById<View>(R.id.tv_common_sure) as TextView).text =
                "拒绝订单"
            (contentView.findViewById<View>(R.id.tv_common_des) as TextView).visibility =
                View.GONE
        } else if ("3" == type) {//接单
            (contentView.findViewById<View>(R.id.tv_common_title) as TextView).text =
                "是否接单"
            (contentView.findViewById<View>(R.id.tv_common_sure) as TextView).text =
                "确定接单"
            (contentView.findViewById<View>(R.id.tv_common_des) as TextView).visibility =
                View.GONE
        } else if ("4" == type) {//退款
            (contentView.findViewById<View>(R.id.tv_common_title) as TextView).text =
                "是否确定退款"
            (contentView.findViewById<View>(R.id.tv_common_sure) as TextView).text =
                "同意"
            (contentView.findViewById<View>(R.id.tv_common_cancel) as TextView).text =
                "拒绝"
            (contentView.findViewById<View>(R.id.tv_common_des) as TextView).visibility =
                View.GONE
        }
    }


    // Requires the host context to be an Activity, or the cast throws. FLAG_DIM_BEHIND is added on
    // every call and never cleared here; only the alpha changes.
    private fun bgAlpha(bgAlpha: Float) {
        val lp = (context as Activity).window.attributes
        lp.alpha = bgAlpha //0.0-1.0
        (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        (context as Activity).window.attributes = lp
    }

    // Advances page before asking, so after page 1 has loaded this requests page 2.
    override fun onLoadMoreRequested() {
        page++
        presenter.takeoutOrderListP(type!!, page.toString() + "")
    }

    // Resets to page 1 while the spinner is on, so takeoutOrderListView replaces the list.
    override fun onRefresh() {
        page = 1
        presenter.takeoutOrderListP(type!!, page.toString() + "")
    }

}
