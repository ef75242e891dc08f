/*
 * Shows the details of one advert order and lets the user pay for it, edit it or ask for a refund.
 * The advert id comes from the launching intent. initView builds the header and the goods list,
 * and initData asks the presenter to load the order, which comes back through setData. setData
 * stores the entity in mData, and the click handlers from initEvent read it there. A confirmed
 * refund goes to the presenter, and onApplyRefundSuccess reloads the order so the refund state is
 * drawn again.
 */
package com.norrorel.moduleshop.shop.advert.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.TipDialog
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.adapter.ShopAdvertOrderDetailsAdapter
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertOrderDetailsEntity
import com.norrorel.moduleshop.shop.advert.mvp.contract.ShopAdvertOrderDetailsContract
import com.norrorel.moduleshop.shop.advert.mvp.presenter.ShopAdvertOrderDetailsPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * MVP view for the order details screen, with a LinearLayout as its content view. The presenter
 * delivers the order entity to setData and reports a finished refund through onApplyRefundSuccess.
 */
class ShopAdvertOrderDetailsActivity : BaseMvpLoadActivity<LinearLayout, ShopAdvertOrderDetailsEntity, ShopAdvertOrderDetailsContract.Model, ShopAdvertOrderDetailsContract.View, ShopAdvertOrderDetailsPresenter>(), ShopAdvertOrderDetailsContract.View {
    /**
     * Created in initView with no items, and filled only when the advert module is 2.
     */
    private lateinit var mAdapter: ShopAdvertOrderDetailsAdapter
    /**
     * Stays null until setData runs. The tv_alter click handler reads it with !!, so that handler
     * expects the order to have loaded first.
     */
    private var mData: ShopAdvertOrderDetailsEntity? = null

    override fun createPresenter() = ShopAdvertOrderDetailsPresenter()

    override fun getActivityLayoutId() = R.layout.activity_shop_advert_order_details

    /**
     * Read from the intent on each access rather than cached, and it is null if the extra was not
     * set; starter puts it under the same key.
     */
    private val mAdvert_id get() = this.intent.getStringExtra("advert_id")

    override fun initView() {
        super.initView()
        // The status bar is made transparent with light mode off, and view_status_bar is sized to
        // the screen width by the status bar height, so the page content starts below the system
        // bar.
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { this.finish() }
        findViewById<TextView>(R.id.tv_tab_title).text = "订单详情"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // Starts with null data, and setData fills it later through setNewData.
        mAdapter = ShopAdvertOrderDetailsAdapter(R.layout.item_shop_advert_order_details, null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        // Starts the first load. The refresh flag makes no difference, because loadData ignores
        // it.
        loadData(true)
    }

    override fun initEvent() {
        findViewById<TextView>(R.id.tv_alter).setOnClickListener {
            // Status 0 (awaiting payment) opens the payment route with the advert id and pay_fee
            // as the total, then closes this screen. Any other status opens the apply screen in
            // edit mode, with the module number as its type.
            if (mData!!.advert.status.toInt() == 0) {
                ARouter.getInstance().build("/takeout/AdvertPaymentActivity")
                        .withString("advert_id", mData!!.advert.id)
                        .withString("totalPrice", mData!!.advert.pay_fee)
                        .navigation(mContext)
                this.finish()
            } else {
                // Started for a result so that onActivityResult can close this screen after a
                // successful edit.
                startActivityForResult(Intent(mContext, ShopAdvertInfoApplyActivity::class.java).apply {
                    putExtra("isCompile", true)
                    putExtra("advert_id", mData!!.advert.id)
                    putExtra("type", mData!!.advert.module.toInt())
                }, ShopAdvertInfoApplyActivity.REQUEST_OK)
            }

        }
        findViewById<TextView>(R.id.tv_apply_return).setOnClickListener {
            showDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The screen closes only when both the request code and RESULT_OK match, so cancelling the
        // edit leaves the details open.
        if (requestCode == ShopAdvertInfoApplyActivity.REQUEST_OK && resultCode == Activity.RESULT_OK)
            this@ShopAdvertOrderDetailsActivity.finish()
    }

    private fun showDialog() {
        // The callback gets an int from the dialog, and only the value 1 sends the refund request
        // for the current advert id. Any other value does nothing.
        TipDialog(mContext, "是否申请退款,  退款申请成功后广告失效!", "取消", "确认") {
            if (it == 1) presenter.applyRefund(mAdvert_id)
        }.show()
    }

    override fun loadData(refresh: Boolean) {
        // Always requests the order by the intent's advert id, whatever refresh says, and the
        // result arrives in setData.
        presenter.loadData(mAdvert_id)
    }

    /**
     * showContent and the mData assignment both run before the null check, so a null entity is
     * stored and then raises NullPointerException.
     */
    override fun setData(data: ShopAdvertOrderDetailsEntity?) {
        showContent()
        mData = data
        if (data == null) throw NullPointerException()
        // Module 5 shows a single cover image with corner radius 5 and hides the goods block.
        // Module 2 fills the goods list and hides the cover block. Any other module changes
        // neither.
        if (data.advert.module.toInt() == 5) {
            this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_goods).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_cover1).loadImage(data.advert.image, radio = 5)
        } else if (data.advert.module.toInt() == 2) {
            mAdapter.setNewData(data.goods)
            findViewById<LinearLayout>(R.id.ll_cover1).visibility = View.GONE
        }
        // The order status picks the labels and buttons: -1 not passed, 0 awaiting payment, 1
        // awaiting review, 2 passed. Any other value leaves these views as the layout defines
        // them.
        when (data.advert.status.toInt()) {
            -1 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_check_status).text = "未通过"
                // The update line appears only when there is more than one log entry, meaning the
                // order was resubmitted. For example, with two entries it shows
                // advert_log[0].create_time.
                if (data.advert_log.size > 1)
                    findViewById<TextView>(R.id.tv_update_time).text = "更新时间:    ${data.advert_log[0].create_time}  重新提交申请"
                else
                    findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE

                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    " + data.advert.create_time
                // Shows the reject reason of the first log entry whose reason is non-empty, then
                // stops. If no entry has one, tv_reason ends up hidden. An empty log list leaves
                // tv_reason untouched.
                for (log in data.advert_log) {
                    if (TextUtils.isEmpty(log.reject_reason)) {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reason).text = "驳回原因:    ${log.reject_reason}"
                        break
                    }
                }
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val time = StringBuffer()
                data.time.forEach {
                    time.append(it.advert_day).append("、")
                }
                // This drops the trailing "、". For example, days "a" and "b" build "a、b、" and show
                // "a、b". An empty time list shows no days.
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${time.toString().substring(0, (time.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
            }
            // Besides the shared fields, this branch hides the refund panel and the refund button.
            // It also renames tv_alter to the pay label, which matches the payment route its
            // handler takes for status 0.
            0 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_check_status).text = "待支付"
                findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    " + data.advert.create_time
                findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val time = StringBuffer()
                data.time.forEach {
                    time.append(it.advert_day).append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${time.toString().substring(0, (time.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
                this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_alter).text = "去支付"
                findViewById<TextView>(R.id.tv_apply_return).visibility = View.GONE
            }
            // Under review, the refund button is hidden but tv_alter stays, so its handler opens
            // the edit screen.
            1 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_check_status).text = "待审核"
                if (data.advert_log.size > 1)
                    findViewById<TextView>(R.id.tv_update_time).text = "更新时间:    ${data.advert_log[0].create_time}  重新提交申请"
                else
                    findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    " + data.advert.create_time
                for (log in data.advert_log) {
                    if (TextUtils.isEmpty(log.reject_reason)) {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reason).text = "驳回原因:    ${log.reject_reason}"
                        break
                    }
                }
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val time = StringBuffer()
                data.time.forEach {
                    time.append(it.advert_day).append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${time.toString().substring(0, (time.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
                findViewById<TextView>(R.id.tv_apply_return).visibility = View.GONE
            }
            // When the order has passed, the whole bottom action bar is hidden.
            2 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_check_status).text = "通过"
                if (data.advert_log.size > 1)
                    findViewById<TextView>(R.id.tv_update_time).text = "更新时间:    ${data.advert_log[0].create_time}  重新提交申请"
                else
                    findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    " + data.advert.create_time
                findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val time = StringBuffer()
                data.time.forEach {
                    time.append(it.advert_day).append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${time.toString().substring(0, (time.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
                this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
        }
        // Runs after the status block, so hiding ll_bottom here overrides any status branch that
        // kept it. For refund states 1 to 3, the refund amount shown is the order's pay_fee. Other
        // values leave the refund panel as the layout defines it.
        when (data.advert.refund_status.toInt()) {
            0 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_return_reason).visibility = View.GONE
            }
            1 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_status).text = "待处理"
                // A pending refund has no reject reason yet, so that line is hidden.
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_reason).visibility = View.GONE
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_price).text = "退款金额:    ¥${data.advert.pay_fee}"

                this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            2 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_status).text = "同意退款"
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_reason).visibility = View.GONE
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_price).text = "退款金额:    ¥${data.advert.pay_fee}"

                this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            3 -> {
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_status).text = "拒绝退款"
                // Reads refund_log[0], so refund state 3 expects at least one refund log entry. An
                // empty list throws IndexOutOfBoundsException here.
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_reason).text = "驳回原因:    ${data.refund_log[0].reject_reason}"
                this@ShopAdvertOrderDetailsActivity.findViewById<TextView>(R.id.tv_return_price).text = "退款金额:    ¥${data.advert.pay_fee}"

                this@ShopAdvertOrderDetailsActivity.findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
        }
    }

    /**
     * Reloads the whole order so the new refund_status redraws the refund panel and hides the
     * bottom bar.
     */
    override fun onApplyRefundSuccess() {
        loadData(true)
    }

    companion object {
        /**
         * Opens this screen with the advert_id extra that mAdvert_id reads.
         */
        fun starter(context: Context, advert_id: String) {
            context.startActivity(Intent(context, ShopAdvertOrderDetailsActivity::class.java)
                    .putExtra("advert_id", advert_id))
        }
    }
}
