/*
 * Shows the details of one advert order, chosen by the "advert_id" extra that starter puts on the
 * intent. initView sets up the status bar, back button and goods list, then initData asks the
 * presenter to load the order. The presenter hands the entity back through setData, which caches
 * it in mData and shows or hides views by the advert's module, status and refund_status. The
 * action button either opens payment or opens an edit screen for a result. The refund button asks
 * for confirmation before calling the presenter, and onApplyRefundSuccess closes the screen. Both
 * click handlers depend on setData having run first.
 */
package com.norrorel.moduletakeout.shop.advert.activity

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

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.TipDialog
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.adapter.TakeOutAdvertOrderDetailsAdapter
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertOrderDetailsEntity
import com.norrorel.moduletakeout.shop.advert.mvp.contract.TakeOutAdvertOrderDetailsContract
import com.norrorel.moduletakeout.shop.advert.mvp.presenter.TakeOutAdvertOrderDetailsPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

class TakeOutAdvertOrderDetailsActivity :
    BaseMvpLoadActivity<LinearLayout, TakeOutAdvertOrderDetailsEntity, TakeOutAdvertOrderDetailsContract.Model, TakeOutAdvertOrderDetailsContract.View, TakeOutAdvertOrderDetailsPresenter>(),
    TakeOutAdvertOrderDetailsContract.View {

    companion object {
        /**
         * Stores the id under the "advert_id" key, which mAdvert_id reads back, so the two key
         * strings must stay identical.
         */
        fun starter(context: Context, advert_id: String) {
            val intent =
                Intent(context, TakeOutAdvertOrderDetailsActivity::class.java).apply {
                    putExtra("advert_id", advert_id)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initView before any data arrives, and filled by setData only when the module is
     * 4.
     */
    private lateinit var mAdapter: TakeOutAdvertOrderDetailsAdapter
    /**
     * The last entity passed to setData. The tv_alter click handler reads it with !!, so it must
     * be set before that button is used.
     */
    private var mData: TakeOutAdvertOrderDetailsEntity? = null

    override fun createPresenter(): TakeOutAdvertOrderDetailsPresenter =
        TakeOutAdvertOrderDetailsPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_takeout_advert_order_details

    /**
     * Read again from the intent on every access, so it is null when the activity was started
     * without the extra. The same value goes to the load call, the refund call and the edit
     * screen.
     */
    private val mAdvert_id: String?
        get() = intent.getStringExtra("advert_id")


    override fun initView() {
        super.initView()

        //状态栏
        BarUtils.setStatusBarLightMode(this, false)
        // A transparent bar with light mode off, together with view_status_bar sized to screen
        // width by status-bar height with a black background, keeps the layout content below the
        // system bar.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<View>(R.id.view_status_bar).setWidthHeight(
            ScreenUtils.getScreenWidth(),
            BarUtils.getStatusBarHeight()
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tab_title).text = "订单详情"

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(mContext)
        // Created with no initial list, so the RecyclerView stays empty until setData supplies
        // goods.
        mAdapter =
            TakeOutAdvertOrderDetailsAdapter(R.layout.item_takeout_advert_order_details, null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

    }

    override fun initData() {
        super.initData()
        // The refresh flag passed here is ignored by loadData, which always reloads the same id.
        loadData(true)
    }



    override fun initEvent() {
        findViewById<TextView>(R.id.tv_alter).setOnClickListener {
            // Status 0 sends the user to payment with the advert id and pay_fee and closes this
            // screen. Any other status opens TakeOutAdvertInfoApplyActivity with isCompile set to
            // true.
            if (mData!!.advert.status.toInt() == 0) {
                AdvertPaymentActivity.starter(mContext, mData!!.advert.id, mData!!.advert.pay_fee)
                finish()
            } else {
                val intent =
                    Intent(mContext, TakeOutAdvertInfoApplyActivity::class.java).apply {
                        putExtra("isCompile", true)
                        putExtra("advert_id", mAdvert_id)
                    }
                // The request code comes from TakeOutAdvertInfoApplyActivity.REQUEST_OK and is
                // matched again in onActivityResult.
                startActivityForResult(intent, TakeOutAdvertInfoApplyActivity.REQUEST_OK)
            }
        }
        findViewById<TextView>(R.id.tv_apply_return).setOnClickListener {
            showDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This screen closes only when both the request code matches and the result is RESULT_OK.
        // A cancelled edit leaves the screen open without reloading.
        if (requestCode == TakeOutAdvertInfoApplyActivity.REQUEST_OK && resultCode == Activity.RESULT_OK)
            finish()
    }

    /**
     * The refund is requested only when the dialog callback receives 1; any other value does
     * nothing.
     */
    private fun showDialog() {
        TipDialog(mContext,
            "是否申请退款,  退款申请成功后广告失效!",
            "取消", "确认",
            { if (it == 1) presenter.applyRefund(mAdvert_id) }).show()
    }

    /**
     * Does not return data itself; the presenter delivers the result later through setData.
     */
    override fun loadData(refresh: Boolean) {
        presenter.loadData(mAdvert_id)
    }

    /**
     * Makes three independent passes, over module, then status, then refund_status. A later pass
     * can hide a view an earlier pass left visible: ll_bottom is hidden by module 1, by status 2
     * and by refund_status 1 to 3.
     */
    override fun setData(data: TakeOutAdvertOrderDetailsEntity?) {
        showContent()
        mData = data

        // Module 4 fills the goods list and loads the cover image with a radius of 5. Module 1
        // hides the goods, cover and bottom bar. Any other module leaves these views as the layout
        // defines them.
        if (data!!.advert.module.toInt() == 4) {
            mAdapter.setNewData(data.goods)

            findViewById<ImageView>(R.id.iv_cover1).loadImage(data.advert.image, radio = 5)
        } else {
            if (data!!.advert.module.toInt() == 1) {
                findViewById<LinearLayout>(R.id.ll_goods).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_cover1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
        }

        // The status values handled are 0, 1, 2 and -1, labelled as pending payment, pending
        // review, passed and rejected. Any other value skips this block, so those views keep their
        // layout text.
        when (data!!.advert.status.toInt()) {
            0 -> {//待支付
                findViewById<TextView>(R.id.tv_check_status).text = "待支付"
                findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text =
                    "订单创建时间:    " + data.advert.create_time
                findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_day_time).text =
                    "购买天数：    " + data.advert.day_count + "天"
                // Each day is followed by "、" and the last character is then dropped. For example,
                // days A and B give "A、B、", which becomes "A、B". When time is empty the length is
                // 0, and coerceAtLeast(0) turns -1 into 0, so substring(0, 0) returns an empty
                // string.
                val sb = StringBuffer()
                for (item in data.time) {
                    sb.append(item.advert_day)
                    sb.append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text =
                    "广告时间：    " + sb.toString().substring(0, (sb.toString().length - 1).coerceAtLeast(0))
                findViewById<TextView>(R.id.tv_payment_module).text =
                    "支付方式：    " + data.advert.pay_name
                findViewById<TextView>(R.id.tv_order_price).text =
                    "实付金额：    ¥" + data.advert.pay_fee

                // An unpaid order shows no return section and no refund button, and the action
                // button reads as a payment prompt.
                findViewById<LinearLayout>(R.id.ll_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_alter).text = "去支付"
                findViewById<TextView>(R.id.tv_apply_return).visibility = View.GONE
            }
            1 -> {//待审核
                findViewById<TextView>(R.id.tv_check_status).text = "待审核"
                // The update time appears only when there is more than one log entry. It uses the
                // first entry's create_time and marks the order as resubmitted.
                if (data.advert_log.size > 1) {
                    findViewById<TextView>(R.id.tv_update_time).text =
                        "更新时间:    " + data.advert_log[0].create_time + "  重新提交申请"
                } else {
                    findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_create_time).text =
                    "订单创建时间:    " + data.advert.create_time
                // Shows the first log entry whose reject_reason is non-empty. If every entry is
                // empty, the last iteration has hidden tv_reason; an empty log leaves tv_reason as
                // the layout defines it.
                for (bean in data.advert_log) {
                    if (TextUtils.isEmpty(bean.reject_reason)) {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reason).text =
                            "驳回原因:    " + bean.reject_reason
                        break
                    }
                }
                findViewById<TextView>(R.id.tv_day_time).text =
                    "购买天数：    " + data.advert.day_count + "天"
                val sb = StringBuffer()
                for (item in data.time) {
                    sb.append(item.advert_day)
                    sb.append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text =
                    "广告时间：    " + sb.toString().substring(0, (sb.toString().length - 1).coerceAtLeast(0))
                findViewById<TextView>(R.id.tv_payment_module).text =
                    "支付方式：    " + data.advert.pay_name
                findViewById<TextView>(R.id.tv_order_price).text =
                    "实付金额：    ¥" + data.advert.pay_fee

                // Only the refund button is hidden here. tv_alter stays visible, and because the
                // status is not 0 it opens the edit screen.
                findViewById<TextView>(R.id.tv_apply_return).visibility = View.GONE
            }
            2 -> {//通过
                findViewById<TextView>(R.id.tv_check_status).text = "通过"
                if (data.advert_log.size > 1) {
                    findViewById<TextView>(R.id.tv_update_time).text =
                        "更新时间:    " + data.advert_log[0].create_time + "  重新提交申请"
                } else {
                    findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_create_time).text =
                    "订单创建时间:    " + data.advert.create_time
                findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_day_time).text =
                    "购买天数：    " + data.advert.day_count + "天"
                val sb = StringBuffer()
                for (item in data.time) {
                    sb.append(item.advert_day)
                    sb.append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text =
                    "广告时间：    " + sb.toString().substring(0, (sb.toString().length - 1).coerceAtLeast(0))
                findViewById<TextView>(R.id.tv_payment_module).text =
                    "支付方式：    " + data.advert.pay_name
                findViewById<TextView>(R.id.tv_order_price).text =
                    "实付金额：    ¥" + data.advert.pay_fee

                // A passed order hides the whole bottom bar, removing both the edit and refund
                // actions.
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            -1 -> {//未通过
                findViewById<TextView>(R.id.tv_check_status).text = "未通过"

                // A rejected order keeps the bottom bar unless module 1 or a refund status hides
                // it, so it can still be edited or refunded.
                if (data.advert_log.size > 1) {
                    findViewById<TextView>(R.id.tv_update_time).text =
                        "更新时间:    " + data.advert_log[0].create_time + "  重新提交申请"
                } else {
                    findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                }

                findViewById<TextView>(R.id.tv_create_time).text =
                    "订单创建时间:    " + data.advert.create_time
                for (bean in data.advert_log) {
                    if (TextUtils.isEmpty(bean.reject_reason)) {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reason).text =
                            "驳回原因:    " + bean.reject_reason
                        break
                    }
                }
                findViewById<TextView>(R.id.tv_day_time).text =
                    "购买天数：    " + data.advert.day_count + "天"
                val sb = StringBuffer()
                for (item in data.time) {
                    sb.append(item.advert_day)
                    sb.append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text =
                    "广告时间：    " + sb.toString().substring(0, (sb.toString().length - 1).coerceAtLeast(0))
                findViewById<TextView>(R.id.tv_payment_module).text =
                    "支付方式：    " + data.advert.pay_name
                findViewById<TextView>(R.id.tv_order_price).text =
                    "实付金额：    ¥" + data.advert.pay_fee
            }
        }

        // A refund_status of 0 hides the refund section. Values 1 to 3 show the refund status and
        // a refund amount equal to pay_fee, and hide the bottom bar so the order cannot be edited
        // or refunded again. Other values leave the section as laid out.
        when (data!!.advert.refund_status.toInt()) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_return_reason).visibility = View.GONE
            }
            1 -> {//待处理
                findViewById<TextView>(R.id.tv_return_status).text = "待处理"
                findViewById<TextView>(R.id.tv_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_return_price).text =
                    "退款金额:    ¥" + data.advert.pay_fee
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            2 -> {//同意退款
                findViewById<TextView>(R.id.tv_return_status).text = "同意退款"
                findViewById<TextView>(R.id.tv_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_return_price).text =
                    "退款金额:    ¥" + data.advert.pay_fee
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            3 -> {//拒绝退款
                findViewById<TextView>(R.id.tv_return_status).text = "拒绝退款"
                // The rejection reason is taken from the first refund_log entry only.
                findViewById<TextView>(R.id.tv_return_reason).text =
                    "驳回原因:    " + data.refund_log[0].reject_reason
                findViewById<TextView>(R.id.tv_return_price).text =
                    "退款金额:    ¥" + data.advert.pay_fee
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
        }
    }

    /**
     * Closes the screen after the presenter reports that the refund request succeeded.
     */
    override fun onApplyRefundSuccess() {
        finish()
    }

}
