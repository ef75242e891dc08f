/*
 * An Android screen that shows one order's details and lets the user contact the shop, call the
 * receiver, copy the order number or open the refund rules. The order id travels in the "order_id"
 * intent extra set by start(). initData passes that id to the presenter, whose result comes back
 * through getDataSuccess. That callback fills the views and the two adapters, which initView has
 * attached to their lists. It also stores the entity and the receiver's phone, which the click
 * handlers in initEvent read later.
 */
package com.norrorel.modulegroup.order.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.en.libcommon.web.WebViewActivity
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.adapter.GoodsAdapter
import com.norrorel.modulegroup.order.adapter.VerificAdapter
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity
import com.norrorel.modulegroup.order.entity.OrderOtherDetailsEntity
import com.norrorel.modulegroup.order.mvp.contact.OrderDetailsContract
import com.norrorel.modulegroup.order.mvp.presenter.OrderDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_group_order_detail.*

@Route(path = "/group/GroupOrderDetailActivity")
class GroupOrderDetailActivity :
    BaseMvpActivity<OrderDetailsContract.Model, OrderDetailsContract.View, OrderDetailsContract.Presenter>(),
    OrderDetailsContract.View {

    companion object {
        /**
         * Puts the id under the same "order_id" key that mID reads back.
         */
        fun start(context: Context, order_id: String) {
            context.startActivity(
                Intent(context, GroupOrderDetailActivity::class.java)
                    .putExtra("order_id", order_id)
            )
        }
    }

    // Null until getDataSuccess runs; the contact-shop handler returns early while it is null.
    private var mOrderDetailsEntity: OrderDetailsEntity? = null

    // Re-reads the intent on every access, and the !! throws if the activity was started without
    // the "order_id" extra.
    private val mID: String
        get() = intent.getStringExtra("order_id")!!

    // Taken from the last loaded details; the call dialog places no call while it is null.
    private var userPhone: String? = null

    override fun createPresenter(): OrderDetailsContract.Presenter {

        return OrderDetailsPresenter()
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_order_detail
    }

    // Hides the appointment status, keeps the entity for the click handlers, then maps its fields
    // onto the views section by section.
    override fun getDataSuccess(entity: OrderDetailsEntity?) {
        tv_appointment_status.visibility = View.GONE

        mOrderDetailsEntity = entity

        /**
         * 电话
         */
        userPhone = entity?.receiver_mobile


        tv_user_name.text = entity?.nick_name
        iv_user_avatar.loadImage(
            entity!!.avatar,
            R.drawable.image_default_user,
            R.drawable.image_default_user,
            false,
            2
        )

        /**
         * 退款
         */
        if (entity.order_status == 4) {
            // Only order_status 4 shows the refund block; update_time is shown as the refund time.
            view_refund.visibility = View.VISIBLE
            tv_content.text = "理由：${entity.refund_reason}"
            tv_refund_time.text = entity.update_time
        } else {
            view_refund.visibility = View.GONE
        }

        tv_make_date.text = "（下单时间：" + entity.create_time + "）"
        tv_order_status.text = entity.status_title
        tv_goods_title.text = entity.order_title
        tv_ok_time.text = "（有效期：${entity.start_time} - ${entity.end_time}）"
        tv_price.text = entity.sale_price
        // For example, a goods_num of 3 shows as "X3".
        tv_nub.text = "X" + entity.goods_num.toString()
        tv_pay_fee.text = "总计: ¥" + entity.total_market_price

        // When order_type is 1 the goods list is hidden; for any other value it is shown and
        // filled with goods_data.goods_detail.
        if (entity.order_type == 1) {
            view_goods.visibility = View.GONE
        } else {
            view_goods.visibility = View.VISIBLE
            mGoodsAdapter.setNewData(entity.goods_data.goods_detail)

        }

        val not_used_num = entity.not_used_num
        tv_not_used_num.text = "${not_used_num}张可用"
        // For example, a not_used_num of 2 shows "2张可用" plus the expiry date; at 0 or below,
        // tv_time_end keeps whatever text it already had.
        if (not_used_num > 0) {
            tv_time_end.text = "（" + entity.end_time + "到期）"
        }

        verificAdapter.setNewData(entity.order_goods)

        tv_order_price.text = "¥" + entity.total_sale_price
        tv_pay_money.text = "¥" + entity.total_fee
        tv_order_no.text = entity.order_bn
        tv_order_date.text = entity.create_time
        tv_pay_time.text = entity.pay_time
        tv_pay_type.text = entity.pay_type
        tv_plat_from.text = "￥" + entity.platform_coupon

        // The reservation row is hidden when number_of_people is null or empty; otherwise a value
        // of "4" shows as "4人" with the location and time.
        if (entity.number_of_people == null || entity.number_of_people!!.isEmpty()) {
            llReservation.visibility = View.GONE
        } else {
            tvPerson.text = "${entity.number_of_people}人"
            tvPosition.text = entity.booking_location
            tvTime.text = entity.user_appointment_time
        }
        // A positive lottery_type hides the price card and the payment rows and relabels the
        // creation time; there is no branch that shows them again.
        if (entity.lottery_type > 0) {
            cardAllPrice.visibility = View.GONE
            llPayTime.visibility = View.GONE
            llPayMethod.visibility = View.GONE
            tvCreateTime.text = "中奖时间"
        }

    }

    // Left empty, so this screen uses only the main order details.
    override fun getDataOtherSuccess(entity: OrderOtherDetailsEntity?) {
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "订单详情"

        //标题嵌入状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this, true)
        // Sizes the spacer view to the screen width and the status bar height, so the title sits
        // below the transparent status bar.
        setWidthHeight(view_status_bar, ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        rv_goods.layoutManager = LinearLayoutManager(mContext)
        mGoodsAdapter.bindToRecyclerView(rv_goods)

        rv_details.layoutManager = LinearLayoutManager(mContext)
        verificAdapter.bindToRecyclerView(rv_details)

    }

    override fun initData() {
        // The result arrives asynchronously through getDataSuccess.
        presenter.getOrderDetails(mID)
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }

        ll_contact_shop.setOnClickListener {
            // Does nothing until getDataSuccess has stored the details.
            val orderEntity = mOrderDetailsEntity ?: return@setOnClickListener
            EMUtils.startChatActivity(
                mContext, orderEntity.alias,
                orderEntity.nick_name,
                orderEntity.avatar
            )
        }

        ll_call_shop.setOnClickListener { checkPermission() }

        tv_copy_order_no.setOnClickListener {
            // Copies the text shown on screen, so before the data loads it copies whatever the
            // layout holds.
            ExtraUtil.copy2Clipboard(mContext, tv_order_no.text.toString().trim())
        }

        tv_guize.setOnClickListener {
            // The callback's value is passed to the web view as the page to open under the
            // refund-rules title.
            AgreementUtils.instance.getAgreement("2", "refund_illustration") {
                WebViewActivity.start(mContext, "退款规则", it)
            }
        }
    }

    // Both adapters are created lazily on first use, which is their binding in initView.
    private val mGoodsAdapter: GoodsAdapter by lazy { GoodsAdapter() }
    private val verificAdapter: VerificAdapter by lazy { VerificAdapter() }

    private fun checkPermission() {
        // CALL_PHONE is a runtime permission, so it is requested before the confirmation dialog
        // can appear.
        val request = PermissionUtils.permission("android.permission.CALL_PHONE")
        request.callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                // Only position 1, the second button, places the call.
                TipDialog(mContext, "是否电话联系买家？", "我再想想", "呼叫") { position ->
                    if (position == 1) {
                        userPhone?.let { phone -> PhoneUtils.call(phone) }
                    }
                }.show()
            }

            override fun onDenied() {
                showToast("权限被拒绝，拨打电话功能无法使用")
            }
        }).rationale { activity, shouldRequest -> shouldRequest.again(true) }
            .request()
    }
}
