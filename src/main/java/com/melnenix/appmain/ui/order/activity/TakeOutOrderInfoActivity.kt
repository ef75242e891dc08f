/*
 * Shows one take-out order's details and lets the user accept or reject that order. initData takes
 * the order id from the launching intent and asks the presenter for the details. takeOutDetailView
 * then fills the screen from the returned TakeOutDetailBean. The two refund-state buttons wired in
 * initEvent open a dimmed confirmation popup, which sends the same order id back through the
 * presenter with a receiving flag. The order_id field links the initial request to the later popup
 * actions.
 */
package com.melnenix.appmain.ui.order.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.TakeOutDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.TakeOutDetailContract
import com.melnenix.appmain.ui.order.mvp.persenter.TakOutDetailPersenter
import com.melnenix.appmain.ui.utils.DateUtil
import com.melnenix.appmain.ui.utils.ImageLoader
import com.xx.baseuilibrary.mvp.BaseMvpActivity

class TakeOutOrderInfoActivity : BaseMvpActivity<TakeOutDetailContract.TakeOutDetailModel, TakeOutDetailContract.TakeOutDetailView, TakeOutDetailContract.TakOutDetailPersenter>(), TakeOutDetailContract.TakeOutDetailView {
    /**
     * Set in initData from the "order_id" intent extra. The click handlers in initEvent read it
     * only when clicked, so they see the value stored there.
     */
    var order_id: String? = null

    override fun createPresenter(): TakeOutDetailContract.TakOutDetailPersenter {
        return TakOutDetailPersenter()
    }

    /**
     * A single pass copies every field into its view. delivery_address is dereferenced with !!, so
     * a bean without an address throws here. Money fields are prefixed with the currency sign as
     * plain string concatenation, with no formatting.
     */
    override fun takeOutDetailView(data: TakeOutDetailBean) {
        findViewById<TextView>(R.id.tv_takeout_name).text = data.shop_name
        findViewById<TextView>(R.id.tv_takeout_bzf).text = "￥" + data.meal_box_amount
        findViewById<TextView>(R.id.tv_takeout_psf).text = "￥" + data.order_delivery_amount
        findViewById<TextView>(R.id.tv_takeout_order_zt).text = "￥" + data.order_amount
        findViewById<TextView>(R.id.tv_takeout_order_yh).text = "￥" + data.cash_coupon_amount
        findViewById<TextView>(R.id.tv_takeout_order_num).text = "订单号码    " + data.order_sn
        findViewById<TextView>(R.id.tv_takeout_order_time).text = "订单时间     " + DateUtil.stampToDate(data.delivery_address!!.updated_at)
        findViewById<TextView>(R.id.tv_takeout_rname).text = data.delivery_address!!.address
        // Each known pay_type code, from balance through wechat_app, sets its own label. Any other
        // value, including null, leaves the layout's default text untouched.
        if ("balance" == data.pay_type) {
            findViewById<TextView>(R.id.tv_take_out_pay_type).text = "支付方式      余额"
        } else if ("coin" == data.pay_type) {
            findViewById<TextView>(R.id.tv_take_out_pay_type).text = "支付方式      小哥豆"
        } else if ("wallet" == data.pay_type) {
            findViewById<TextView>(R.id.tv_take_out_pay_type).text = "支付方式      钱包"
        } else if ("unionpay" == data.pay_type) {
            findViewById<TextView>(R.id.tv_take_out_pay_type).text = "支付方式      银联"
        } else if ("alipay" == data.pay_type) {
            findViewById<TextView>(R.id.tv_take_out_pay_type).text = "支付方式      支付宝"
        } else if ("wechat_app" == data.pay_type) {
            findViewById<TextView>(R.id.tv_take_out_pay_type).text = "支付方式      微信"
        }
        // Receiver and mobile are joined with nothing between them. For example, "Li" and "138"
        // display as "Li138".
        findViewById<TextView>(R.id.tv_takeout_address).text = data.delivery_address!!.receiver + "" + data.delivery_address!!.mobile
        // An empty or null remark hides the row instead of showing just the prefix.
        if (!TextUtils.isEmpty(data.remark)) {
            findViewById<TextView>(R.id.tv_take_out_bez).text = "备注        " + data.remark
        } else {
            findViewById<TextView>(R.id.tv_take_out_bez).visibility = View.GONE
        }
        ImageLoader.loadToUrl(this, findViewById<ImageView>(R.id.iv_takeout_head), data.shop_img)

        // Status "-1" and "2" show both accept/reject buttons, and "1" and "3" through "9" hide
        // them. Any other status keeps whatever visibility the layout declares.
        if ("-1" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.VISIBLE
        } else if ("1" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("2" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.VISIBLE
        } else if ("3" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("4" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("5" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("6" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("7" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("8" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        } else if ("9" == data.order_status) {
            findViewById<TextView>(R.id.tv_refund_state1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_refund_state2).visibility = View.GONE
        }

        // One row per item is inflated and appended to ll_add_take_out_info. Rows are never
        // cleared first, so a second call to this method adds duplicate rows.
        if (data.item != null && data.item!!.size != 0) {
            for (i in data.item!!.indices) {
                val bean = data.item!![i]
                val rowView = LayoutInflater.from(this).inflate(
                        R.layout.add_view_take_out_order_list, null)
                val tv_takeout_name_count1 = rowView
                        .findViewById<TextView>(R.id.tv_takeout_name_count1)
                val tv_takeout_name_count2 = rowView
                        .findViewById<TextView>(R.id.tv_takeout_name_count2)
                val tv_price = rowView.findViewById<TextView>(R.id.tv_price)
                findViewById<LinearLayout>(R.id.ll_add_take_out_info).addView(rowView)
                // For example, goods_name "Rice", goods_spec "Large" and quantity 2 produce "Rice
                // + Large x2". The second text line in each row is always hidden.
                tv_takeout_name_count1.text = bean!!.goods_name + " + " + bean!!.goods_spec + " x" + bean!!.quantity
                tv_price.text = "￥" + bean!!.goods_amount
                tv_takeout_name_count2.visibility = View.GONE
            }
        }
    }

    override fun takeoutReceivingView(msg: String) {
    }

    /**
     * 点击显示popwindow
     */
    private fun initpopwindow(type: String, orderId: String?) {

        val view = LayoutInflater.from(this).inflate(R.layout.common_dialog_tips, null)


        val pw = PopupWindow(this)
        bgAlpha(0.5f)
        pw.contentView = view
        pw.width = WindowManager.LayoutParams.MATCH_PARENT
        pw.height = WindowManager.LayoutParams.WRAP_CONTENT
        pw.isTouchable = true
        pw.isFocusable = true
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions. A transparent one meets that need without drawing anything.
        pw.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pw.isOutsideTouchable = true
        pw.animationStyle = R.style.popwin_anim_style_zoom
        pw.showAtLocation(view, Gravity.CENTER, 0, 0)
        pw.setOnDismissListener { bgAlpha(1f) }
        view.findViewById<TextView>(R.id.tv_common_cancel).setOnClickListener {
            val map = HashMap<String, String>()
            map["order_sn"] = orderId!!
            map.put("receiving", "1")
            getPresenter().takeoutReceivingP(map)
            pw.dismiss()
        }

        view.findViewById<TextView>(R.id.tv_common_sure).setOnClickListener {
            val map = HashMap<String, String>()
            map["order_sn"] = orderId!!
            map.put("receiving", "0")
            getPresenter().takeoutReceivingP(map)
            pw.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_common_title).text = "是否确定接单"
        view.findViewById<TextView>(R.id.tv_common_sure).text = "接单"
        view.findViewById<TextView>(R.id.tv_common_cancel).text = "拒绝订单"
        view.findViewById<TextView>(R.id.tv_common_des).visibility = View.GONE
    }

    /**
     * Changes the alpha on a copy of the window attributes and writes them back; without the
     * write-back the change would not take effect. FLAG_DIM_BEHIND is added on every call and
     * never cleared. Callers here pass 0.5f to dim and 1f to restore.
     */
    private fun bgAlpha(bgAlpha: Float) {
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = lp
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_take_out_order_info
    }

    /**
     * The extra must be present, or the !! throws before any request is made. The detail request
     * map has a single key, "order_id".
     */
    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
        order_id = intent.getStringExtra("order_id")
        val map = HashMap<String, String>()
        map["order_id"] = order_id!!
        getPresenter().takeOutDetailP(map)
    }

    /**
     * Both state buttons open the same popup with an empty type. The order id comes from the
     * field, so clicks made before initData has run pass null.
     */
    override fun initEvent() {
        findViewById<TextView>(R.id.tv_refund_state1).setOnClickListener {
            initpopwindow("", order_id)
        }
        findViewById<TextView>(R.id.tv_refund_state2).setOnClickListener {
            initpopwindow("", order_id)
        }
    }


}
