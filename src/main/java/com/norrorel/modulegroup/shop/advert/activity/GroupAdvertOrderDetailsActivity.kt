/*
 * Displays one advert order: the advert_id from the launching Intent goes to the presenter, and
 * the presenter's result comes back through setData. setData fills the goods list and shows or
 * hides views based on the advert's module, review status and refund status. It also stores the
 * entity in mData, which the bottom action button reads to choose between paying and editing. The
 * refund dialog sends the same advert_id to the presenter, and a successful refund closes the page
 * through onApplyRefundSuccess.
 */
package com.norrorel.modulegroup.shop.advert.activity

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
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.adapter.GroupAdvertOrderDetailsAdapter
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertOrderDetailsEntity
import com.norrorel.modulegroup.shop.advert.mvp.contract.GroupAdvertOrderDetailsContract
import com.norrorel.modulegroup.shop.advert.mvp.presenter.GroupAdvertOrderDetailsPresenter
import com.xx.baseuilibrary.mvp.load.BaseMvpLoadActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight

/**
 * @类描述：广告详情页
 */
class GroupAdvertOrderDetailsActivity : BaseMvpLoadActivity<LinearLayout, GroupAdvertOrderDetailsEntity,
        GroupAdvertOrderDetailsContract.Model, GroupAdvertOrderDetailsContract.View, GroupAdvertOrderDetailsPresenter>(),
    GroupAdvertOrderDetailsContract.View {

    companion object {

        /**
         * The extra key must be exactly "advert_id", because the mAdvert_id getter reads that key
         * back from the activity's intent.
         */
        fun starter(context: Context, advert_id: String) {
            val intent = Intent(context,
                    GroupAdvertOrderDetailsActivity::class.java)
            intent.putExtra("advert_id", advert_id)
            context.startActivity(intent)
        }
    }

    /**
     * The base MVP activity gets its presenter here, and every loadData and applyRefund call goes
     * to that instance.
     */
    override fun createPresenter() = GroupAdvertOrderDetailsPresenter()

    override fun getActivityLayoutId() = R.layout.activity_group_advert_order_details

    //id
    private val mAdvert_id: String?
        get() = intent.getStringExtra("advert_id")
    /**
     * Created in initView and filled in setData, so setData must not run before initView or this
     * lateinit access throws.
     */
    private lateinit var mAdapter: GroupAdvertOrderDetailsAdapter
    // 广告详情数据
    private var mData: GroupAdvertOrderDetailsEntity?=null

    override fun initView() {
        super.initView()
        // The status bar is fully transparent. view_status_bar is sized to the status bar
        // height and painted black so it fills that area.
        BarUtils.setStatusBarLightMode(this, false)
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // The placeholder is sized to full screen width and the status bar height reported by
        // BarUtils.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_tab_title).text = "订单详情"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(mContext)
        // The adapter starts with no data, and setData replaces its list with the goods of the
        // loaded order.
        mAdapter = GroupAdvertOrderDetailsAdapter(R.layout.item_group_advert_order_details, null)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        // The refresh flag has no effect, because loadData below always asks the presenter for the
        // same advert_id.
        loadData(true)
    }

    /**
     * 设置事件监听
     */
    override fun initEvent() {
        // 底部操作按钮
        findViewById<TextView>(R.id.tv_alter).setOnClickListener {
            // mData is only assigned in setData, so this handler needs a successful load before
            // the button is tapped, or the !! on mData throws.
            this.let {
                // Status 0 (awaiting payment) routes to the payment screen with the advert id and
                // pay_fee as totalPrice. Every other status opens the edit form instead.
                when (mData!!.advert.status.toInt()) {
                    0 -> {
                        //支付
                        ARouter.getInstance().build("/takeout/AdvertPaymentActivity")
                            .withString("advert_id", mData!!.advert.id)
                            .withString("totalPrice", mData!!.advert.pay_fee)
                            .navigation(mContext)
                        // 并关闭此页面
                        finish()
                    }
                    else -> {
                        //去修改
                        var intent = Intent(mContext, GroupAdvertInfoApplyActivity::class.java)
                        // isCompile true opens the apply form in edit mode for this advert, with
                        // type taken from the advert's module number.
                        intent.putExtra("isCompile", true)
                        intent.putExtra("advert_id", mData!!.advert.id)
                        intent.putExtra("type", mData!!.advert.module.toInt())
                        // The request code GroupAdvertInfoApplyActivity.REQUEST_OK is what
                        // onActivityResult checks to recognise a return from this form.
                        startActivityForResult(intent, GroupAdvertInfoApplyActivity.REQUEST_OK)
                    }
                }
            }
        }
        // 申请退款按钮
        findViewById<TextView>(R.id.tv_apply_return).setOnClickListener {
            // 显示对话框
            showDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from the edit form closes this page; a cancelled edit leaves it
        // open with its old data.
        if (requestCode == GroupAdvertInfoApplyActivity.REQUEST_OK && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Shows a cancel/confirm prompt warning that the advert stops working once a refund is
     * approved. The lambda passed in starts the refund request.
     */
    private fun showDialog() {
        TipDialog(mContext
            , "是否申请退款,  退款申请成功后广告失效!"
            , "取消"
            , "确认"
            , {
                // The refund uses the id from the launching intent, not mData, so it does not
                // depend on the details having loaded.
                presenter.applyRefund(mAdvert_id)
            }).show()
    }

    /**
     * Whether refreshing or not, this always fetches the full order details for the intent's
     * advert_id.
     */
    override fun loadData(refresh: Boolean) {
        presenter.loadData(mAdvert_id)
    }

    /**
     * Runs with the presenter's loaded entity. data!! throws on a null result, and showContent
     * switches the load layout to its content view first.
     */
    override fun setData(data: GroupAdvertOrderDetailsEntity?) {
        showContent()
        mData = data
        // 设置列表适配器数据
        mAdapter.setNewData(data!!.goods)
        // Module 6 loads the advert image with corner radius 5, and module 3 hides the cover
        // block. Any other module leaves the cover views as they are in the layout.
        if (6 == data.advert.module.toInt()) findViewById<ImageView>(R.id.iv_cover1).loadImage(data.advert.image, radio = 5)
        else if (3 == data.advert.module.toInt()) findViewById<LinearLayout>(R.id.ll_cover1).visibility = View.GONE
        // Review status: -1 rejected, 0 awaiting payment, 1 under review, 2 approved. Any other
        // value updates no view in this block.
        when (data.advert.status.toInt()) {
            -1 -> {
                // 未通过
                findViewById<TextView>(R.id.tv_check_status).text = "未通过"
                // The update line appears only when there is more than one log entry, and it takes
                // its time from advert_log[0].
                if (data.advert_log.size > 1) {
                    findViewById<TextView>(R.id.tv_update_time).text = "更新时间:    ${data.advert_log[0].create_time}  重新提交申请"
                } else findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    ${data.advert.create_time}"
                // The first log with a non-empty reject_reason is shown, and the loop stops there.
                // If no log has one, the reason is hidden. With an empty log list, tv_reason is
                // left untouched.
                for (log in data.advert_log) {
                    if (TextUtils.isEmpty(log.reject_reason)) findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    else {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reason).text = "驳回原因:    ${log.reject_reason}"
                        break
                    }
                }
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                // Each advert day is joined with a trailing "、". For example, days a and b give
                // "a、b、" (length 4).
                val buffer = StringBuffer()
                data.time.forEach {
                    buffer.append(it.advert_day).append("、")
                }
                // The substring drops the last character, so "a、b、" becomes "a、b".
                // coerceAtLeast(0) lets an empty list give substring(0, 0), which is "".
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${buffer.toString().substring(0, (buffer.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
            }
            // Before payment there is no update time, rejection reason or refund block. The action
            // button reads "去支付", and the refund button is hidden.
            0 -> {
                //待支付
                findViewById<TextView>(R.id.tv_check_status).text = "待支付"
                findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    ${data.advert.create_time}"
                findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val buffer = StringBuffer()
                data.time.forEach {
                    buffer.append(it.advert_day).append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${buffer.toString().substring(0, (buffer.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
                findViewById<LinearLayout>(R.id.ll_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_alter).text = "去支付"
                findViewById<TextView>(R.id.tv_apply_return).visibility = View.GONE
            }
            // Same layout as the rejected case, except the refund button is hidden while the
            // advert is under review.
            1 -> {
                //待审核
                findViewById<TextView>(R.id.tv_check_status).text = "待审核"
                if (data.advert_log.size > 1) {
                    findViewById<TextView>(R.id.tv_update_time).text = "更新时间:    ${data.advert_log[0].create_time}  重新提交申请"
                } else findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    ${data.advert.create_time}"

                for (log in data.advert_log) {
                    if (TextUtils.isEmpty(log.reject_reason)) findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                    else {
                        findViewById<TextView>(R.id.tv_reason).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_reason).text = "驳回原因:    ${log.reject_reason}"
                        break
                    }
                }
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val buffer = StringBuffer()
                data.time.forEach {
                    buffer.append(it.advert_day).append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${buffer.toString().substring(0, (buffer.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
                findViewById<TextView>(R.id.tv_apply_return).visibility = View.GONE
            }
            // An approved advert shows no rejection reason and hides the whole bottom action bar.
            2 -> {
                //通过
                findViewById<TextView>(R.id.tv_check_status).text = "通过"
                if (data.advert_log.size > 1) {
                    findViewById<TextView>(R.id.tv_update_time).text = "更新时间:    ${data.advert_log[0].create_time}  重新提交申请"
                } else findViewById<TextView>(R.id.tv_update_time).visibility = View.GONE
                findViewById<TextView>(R.id.tv_create_time).text = "订单创建时间:    ${data.advert.create_time}"
                findViewById<TextView>(R.id.tv_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_day_time).text = "购买天数：    ${data.advert.day_count}天"
                val buffer = StringBuffer()
                data.time.forEach {
                    buffer.append(it.advert_day).append("、")
                }
                findViewById<TextView>(R.id.tv_advert_time).text = "广告时间：    ${buffer.toString().substring(0, (buffer.toString().length - 1).coerceAtLeast(0))}"
                findViewById<TextView>(R.id.tv_payment_module).text = "支付方式：    ${data.advert.pay_name}"
                findViewById<TextView>(R.id.tv_order_price).text = "实付金额：    ¥${data.advert.pay_fee}"
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            else -> {
            }
        }
        // 退款状态
        when (data.advert.refund_status.toInt()) {
            // This block runs after the review-status block, so for refund states 1–3 its hiding
            // of ll_bottom wins over whatever that block left visible.
            0 -> {
                findViewById<LinearLayout>(R.id.ll_return_reason).visibility = View.GONE
            }
            // For refund states 1–3, the refund amount shown is always the order's pay_fee.
            1 -> {
                findViewById<TextView>(R.id.tv_return_status).text = "待处理"
                findViewById<TextView>(R.id.tv_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_return_price).text = "退款金额:    ¥${data.advert.pay_fee}"
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_return_status).text = "同意退款"
                findViewById<TextView>(R.id.tv_return_reason).visibility = View.GONE
                findViewById<TextView>(R.id.tv_return_price).text = "退款金额:    ¥${data.advert.pay_fee}"
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
            // A refused refund reads its reason from refund_log[0], so this state expects at least
            // one refund log entry or indexing throws.
            3 -> {
                findViewById<TextView>(R.id.tv_return_status).text = "拒绝退款"
                findViewById<TextView>(R.id.tv_return_reason).text = "驳回原因:    ${data.refund_log[0].reject_reason}"
                findViewById<TextView>(R.id.tv_return_price).text = "退款金额:    ¥${data.advert.pay_fee}"
                findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
            }
        }
    }

    /**
     * After the refund request succeeds, the page closes instead of reloading, so its shown status
     * is never updated in place.
     */
    override fun onApplyRefundSuccess() {
        finish()
    }

}
