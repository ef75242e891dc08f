/*
 * Shows one merchant order's details. start passes an order id and an intentType: initView sets
 * the title bar from intentType and binds the two lists, and initData asks the presenter for the
 * details. getDataSuccess fills the views and stores the entity, the phone numbers and the
 * delivery records. The call, chat and delivery-record actions read those stored fields, so before
 * data arrives they dial nothing, open nothing or show nothing. A RESULT_OK return from any
 * activity loads the details again.
 */
package com.norrorel.moduletakeout.ordemanage.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.adapter.OrdergoodsAdapter
import com.norrorel.moduletakeout.pending.adapter.RefundRunAdapter
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderDetailsContract
import com.norrorel.moduletakeout.pending.mvp.presenter.OrderDetailsPresenter
import com.norrorel.moduletakeout.pending.widgit.DriverRunDialog
import com.norrorel.moduletakeout.xprinter.PrinterService2
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_order_manage_details.*

/**
 *商家订单详情
 */
class ManageOrderDetailsActivity
    : BaseMvpActivity<OrderDetailsContract.Model, OrderDetailsContract.View, OrderDetailsContract.Presenter>(), OrderDetailsContract.View {

    // Replaced on every getDataSuccess, even with null. The chat button only reads it and returns
    // early while it is null.
    private var mOrderDetailsEntity: OrderDetailsEntity? = null

    // Set in getDataSuccess only when delivery_service is not 1 and rider_name is non-empty, so it
    // can stay null. The buyer and service numbers are taken from every non-null entity.
    private var riderPhone: String? = null
    private var servicePhone: String? = null
    private var userPhone: String? = null

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_manage_details
    }

    override fun createPresenter(): OrderDetailsContract.Presenter {
        return OrderDetailsPresenter()
    }

    /**
     * 订单id
     */
    private val mid: String
        get() = intent.getStringExtra("order_id")!!;

    /**
     * -1 订单已取消
     * 0 订单详情
     * 4 订单进行中
     * 5 订单已完成
     * 7 退款记录
     */
    private val intentType: Int
        get() = intent.getIntExtra("intentType", 0)

    companion object {
        // Writes the "order_id" and "intentType" extras that mid and intentType read. mid uses !!,
        // so a launch without "order_id" throws the first time mid is read, in initData.
        fun start(context: Context, intentType: Int, order_id: String) {
            context.startActivity(Intent(context, ManageOrderDetailsActivity::class.java).putExtra("order_id", order_id)
                    .putExtra("intentType", intentType))
        }
    }


    override fun initData() {
        // This is the only load at start. The result arrives through getDataSuccess, and
        // onActivityResult repeats the call.
        presenter.getOrderDetails(mid)
    }

    override fun initView() {
        super.initView()

        // Sets only the first title state. getDataSuccess later sets layou_title again from
        // order_status and self_pick. For example, intentType 4 hides the row, but an entity with
        // status 4 and self_pick 0 shows it again. Values not listed here leave the layout
        // untouched.
        when (intentType) {
            0 -> {
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text = "订单详情"
            }
            -1->{
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text = "订单已取消"
                tv_cancel.visibility = View.VISIBLE
            }
            7->{
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text="退款记录"
            }
            5->{
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text="订单已完成"
            }
            4->{
                layou_title.visibility = View.GONE
                tv_tab_title.text="订单进行中"
            }
        }

        // Color.TRANSPARENT makes the status bar transparent. view_status_bar is then sized to the bar
        // height and painted, so the colour comes from that view. Light mode gives dark icons on
        // it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        BarUtils.setStatusBarLightMode(this,true)
        view_status_bar.setBackgroundResource(R.color.title_background)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())


        // Both adapters are bound before any data exists. getDataSuccess fills them later through
        // setNewData.
        rv_item.layoutManager = LinearLayoutManager(mContext)
        goodsAdapter.bindToRecyclerView(rv_item)

        rv_run.layoutManager = LinearLayoutManager(mContext)
        refundAdapter.bindToRecyclerView(rv_run)
    }

    override fun initEvent() {
        iv_back.setOnClickListener { finish() }
        // Opens the rider record dialog, which appears only once non-empty delivery records have
        // been loaded.
        tv_refund_time.setOnClickListener { showDriverRunDialog() }
        tv_complaint.setOnClickListener { ComplaintOrEvaluateActivity.start(this,ComplaintOrEvaluateActivity.INTENT_TYPE1,mid) }
        tv_evaluate.setOnClickListener { ComplaintOrEvaluateActivity.start(this,ComplaintOrEvaluateActivity.INTENT_TYPE2,mid) }

        // The number passed to checkPermission picks the phone: 1 is the buyer, 2 is the rider,
        // and any other value is customer service.
        iamge_rider_mobile.setOnClickListener { checkPermission(2) }
        image_phone.setOnClickListener { checkPermission(1) }
        tv_service.setOnClickListener { checkPermission(3) }
        image_massge.setOnClickListener {
            val orderEntity = mOrderDetailsEntity ?: return@setOnClickListener
            // alias, nick_name and avatar are forced with !!, so a loaded entity missing any of
            // them throws here.
            EMUtils.startChatActivity(mContext, orderEntity.alias!!, orderEntity.nick_name!!,
                    orderEntity.avatar!!)
        }

        tv_copy.setOnClickListener { ExtraUtil.copy2Clipboard(mContext, tv_order_nub.text.toString().trim()) }
        tv_print.setOnClickListener {
            // Printing runs in PrinterService2, started with this order id and printer_type 1. The
            // screen itself does not wait for a result.
            var intent = Intent(mContext,PrinterService2::class.java)
            intent.putExtra("order_id",mid);
            intent.putExtra("printer_type",1)
            mContext.startService(intent)
        }
    }

    private fun showDriverRunDialog() {
        // The dialog is built on every tap but shown only when the list is non-empty. Before data
        // loads, the list is still the empty default.
        var dialog = DriverRunDialog(mContext, deliveryRecordList)
        if(!deliveryRecordList.isEmpty())
            dialog!!.show()
    }

    override fun getDataSuccess(entity: OrderDetailsEntity?) {
        mOrderDetailsEntity = entity
        if (entity != null) {
            // A null entity is still stored above but changes no view.
            if (entity.cancel_reason != null) {
                tv_cancel.text = "取消原因：" + entity.cancel_reason
            }
            userPhone = entity.receiver_mobile
            servicePhone = entity.service_mobile
            val status = entity.order_status

            // The title row is shown for every status except -1 and 5, and then self_pick 1 hides
            // it in all cases. For example, status 4 with self_pick 1 ends hidden, and status 4
            // with self_pick 0 ends visible.
            if(status!=-1&&status!=5){
                layou_title.visibility = View.VISIBLE
                tv_arrival_time.text = "立即送达 (" + entity.arrival_time + ")前送达"
            }else{
                layou_title.visibility = View.GONE
            }

            if (entity.self_pick==1){
                layou_title.visibility = View.GONE
            }

            tv_satus.text = entity.status_title
            tv_cooking_status.text = entity.cooking_status
            tv_cooking_time.text = "备餐时长 " + entity.cooking_time
            image_head.loadImage(entity.avatar, R.drawable.image_default_user, R.drawable.image_default_user, false, 3)
            tv_name.text = entity.nick_name
            goodsAdapter.setNewData(entity.goods)
            // Kept for showDriverRunDialog. When the server sends no records, this replaces the
            // earlier list.
            deliveryRecordList = entity.delivery_record
            // The refund section appears only with at least one record. Otherwise it is hidden,
            // and the adapter keeps whatever it held.
            if (entity.refund_record != null && entity.refund_record!!.size > 0) {
                layou_refund.visibility = View.VISIBLE
                refundAdapter.setNewData(entity.refund_record)
            } else {
                layou_refund.visibility = View.GONE
            }
            tv_expect_fee.text = "¥" + entity.expect_fee
            tv_total_fee.text = "¥" + entity.total_fee
            tv_packing_fee.text = "¥" + entity.packing_fee
            tv_delivery_fee.text = "¥" + entity.delivery_fee
            tv_goods_fee.text = "¥" + entity.goods_fee
            // Discount, service fee and shop-borne delivery fee are deductions, so their labels
            // get a minus sign.
            tv_discount_fee.text = "-¥" + entity.discount_fee
            tv_service_fee.text = "-¥" + entity.service_fee
            tv_shop_bear_delivery_fee.text = "-¥" + entity.shop_bear_delivery_fee
            // delivery_service 1 always hides the rider row. Otherwise the row is shown only when
            // a rider name exists; with no name, its visibility stays as it was.
            if (entity.delivery_service==1){
                layou_driver.visibility = View.GONE
            }else{
                if (!TextUtils.isEmpty(entity.rider_name)) {
                    layou_driver.visibility = View.VISIBLE
                    tv_rider_name.text = entity.rider_name
                    riderPhone = entity.rider_mobile
                    // True while at least one of comment or complaint is still 0. Each button is
                    // then hidden on its own once its flag is 1, and the row once both are.
                    val complate = entity.is_comment_rider == 0 || entity.is_complaint_rider == 0
                    // Only status 5 or 7 can show the rider row. For example, is_comment_rider 1
                    // and is_complaint_rider 0 show the row, hide evaluate and keep complaint. If
                    // both flags are 1, the row is hidden.
                    if ((status == 5 || status==7) && complate) {
                        layou_evaluate.visibility = View.VISIBLE
                        if (entity.is_complaint_rider==1){
                            tv_complaint.visibility =View.GONE
                        }
                        if (entity.is_comment_rider==1){
                            tv_evaluate.visibility = View.GONE
                        }
                    } else layou_evaluate.visibility = View.GONE
                }
            }

            tv_order_nub.text = entity.order_bn
            tv_create_time.text = "下单时间 " + entity.create_time
        }
    }

    // lazy, so each adapter is created on first use, which is binding in initView.
    private val refundAdapter: RefundRunAdapter by lazy { RefundRunAdapter() }
    private val goodsAdapter : OrdergoodsAdapter by lazy { OrdergoodsAdapter() }

    // Starts empty so that showDriverRunDialog shows nothing until getDataSuccess supplies
    // records.
    private var deliveryRecordList: List<OrderDetailsEntity.Delivery_record> = emptyList()

    private fun checkPermission(type : Int) {
        // Asks for CALL_PHONE each time. When it is granted, a confirm dialog opens, and dialing
        // happens only when the dialog reports position 1 and the chosen number is non-null. When
        // it is denied, a toast explains that calling is unavailable.
        PermissionUtils.permission(android.Manifest.permission.CALL_PHONE).callback(object : PermissionUtils.SimpleCallback {
            override fun onGranted() {
                if(type==1){
                    TipDialog(mContext, "是否电话联系买家？", "我再想想", "呼叫") { position -> if (position == 1) userPhone?.let { phone -> PhoneUtils.call(phone) } }.show()
                }else if (type==2){
                    TipDialog(mContext, "是否电话联系骑手？", "我再想想", "呼叫") { position -> if (position == 1) riderPhone?.let { phone -> PhoneUtils.call(phone) } }.show()
                }else{
                    TipDialog(mContext, "是否电话联系客服？", "我再想想", "呼叫") { position -> if (position == 1) servicePhone?.let { phone -> PhoneUtils.call(phone) } }.show()
                }
            }
            override fun onDenied() {
                showToast("权限被拒绝，拨打电话功能无法使用")
            }
        }).rationale(object : PermissionUtils.OnRationaleListener {
            override fun rationale(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
                // Always requests again when a rationale is due, with no explanation shown first.
                shouldRequest!!.again(true)
            }
        }).request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any RESULT_OK whatever the requestCode, for example after the complaint or
        // evaluate screens.
        if(resultCode== Activity.RESULT_OK){
            presenter.getOrderDetails(mid)
        }
    }
}
