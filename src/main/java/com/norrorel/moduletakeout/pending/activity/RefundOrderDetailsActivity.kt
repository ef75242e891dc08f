/*
 * Shows one takeout order's details, with its goods, fees, rider, refund records and action
 * buttons. start() puts the order_id and intentType extras on the intent, and the getters read
 * them back each time they are used. initView sets the title from intentType and binds both
 * adapters, then initData asks the presenter for the details. getDataSuccess fills the views and
 * stores the phone numbers, entity and delivery records that the click handlers read later, so
 * those handlers have nothing to act on until a response arrives. A RESULT_OK from any child
 * activity triggers the same request again.
 */
package com.norrorel.moduletakeout.pending.activity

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
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.ordemanage.activity.ComplaintOrEvaluateActivity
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
import kotlinx.android.synthetic.main.activity_refund_details.*

class RefundOrderDetailsActivity : BaseMvpActivity<OrderDetailsContract.Model, OrderDetailsContract.View, OrderDetailsContract.Presenter>(), OrderDetailsContract.View {

    override fun getActivityLayoutId(): Int = R.layout.activity_refund_details

    // Stays null until getDataSuccess runs, and the chat button returns early while it is null.
    private var mOrderDetailsEntity: OrderDetailsEntity? = null
    // Empty until details load, and showDriverRunDialog shows nothing while it is empty.
    private var deliveryRecordList:List<OrderDetailsEntity.Delivery_record> = listOf()
    // These three numbers stay null until loaded, and each call lambda skips dialing on null
    // through let.
    private var userPhone: String? = null
    private var riderPhone: String? = null
    private var servicePhone: String? = null
    override fun createPresenter(): OrderDetailsContract.Presenter = OrderDetailsPresenter()

    private val goodsAdapter: OrdergoodsAdapter by lazy { OrdergoodsAdapter() }
    private val refundAdapter: RefundRunAdapter by lazy { RefundRunAdapter() }

    // Read from the intent on every access, defaulting to 0 when the extra is missing, which
    // selects the first title branch.
    private val intentType: Int
        get() = intent.getIntExtra("intentType", 0)

    private val orderId: String
        get() = intent.getStringExtra("order_id")

    override fun initData() {
        // One request per screen creation, and the result comes back through getDataSuccess.
        presenter.getOrderDetails(orderId)
    }

    override fun initView() {
        super.initView()
        // Values with no branch, such as 1 or 6, keep the layout's default title and visibility.
        // getDataSuccess later resets layou_title from the order status, so this choice only holds
        // until data arrives.
        when (intentType) {
            0 -> {
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text = "订单详情"
            }
            4 -> {
                layou_title.visibility = View.GONE
                tv_tab_title.text = "订单进行中"
            }
            5 -> {
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text = "订单已完成"
            }
            7->{
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text = "退款记录"
            }
            -1 -> {
                layou_title.visibility = View.VISIBLE
                tv_tab_title.text = "订单已取消"
            }

        }

        // A transparent system bar plus a black view sized to screen width by status bar height
        // makes the strip behind the status bar black.
        BarUtils.setStatusBarColor(this,Color.TRANSPARENT)
        view_status_bar.setBackgroundResource(R.drawable.shape_black_bg)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight() )

        rl_del_bar.setBackgroundResource(R.drawable.shape_black_bg)
        rv_item.layoutManager = LinearLayoutManager(mContext)
        goodsAdapter.bindToRecyclerView(rv_item)
        rv_run.layoutManager = LinearLayoutManager(mContext)
        refundAdapter.bindToRecyclerView(rv_run)

    }

    override fun initEvent() {

        iv_back.setOnClickListener { finish()  }

        tv_more.setOnClickListener {
            // Toggles the extra section. GONE becomes VISIBLE with the collapse label and
            // icon_fanhu1, and any other state collapses it again.
            if (layou_more.visibility==View.GONE) {
                layou_more.visibility = View.VISIBLE
                tv_more.text = "收起"
                tv_more.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icon_fanhu1,0)
            }else{
                layou_more.visibility = View.GONE
                tv_more.text = "展开"
                tv_more.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.icon_fanhui,0)
            }
        }
        
        tv_refund_time.setOnClickListener {
            showDriverRunDialog()
        }

        tv_complaint.setOnClickListener { 
            ComplaintOrEvaluateActivity.start(this,ComplaintOrEvaluateActivity.INTENT_TYPE1,orderId)
        }
        
        tv_evaluate.setOnClickListener { 
            ComplaintOrEvaluateActivity.start(this,ComplaintOrEvaluateActivity.INTENT_TYPE2,orderId)
        }

        //骑手电话
        iamge_rider_mobile.setOnClickListener {
            // Type codes are 1 for buyer, 2 for rider, and anything else (3 here) for service.
            checkPermission(2)
        }
        //买家电话
        image_phone.setOnClickListener {
            checkPermission(1)
        }
        //客服电话
        tv_service.setOnClickListener {
            checkPermission(3)
        }

        //聊天
        image_massge.setOnClickListener {
            // Does nothing until getDataSuccess has stored the entity.
            val orderEntity = mOrderDetailsEntity ?: return@setOnClickListener
            EMUtils.startChatActivity(mContext,orderEntity.alias,orderEntity.nick_name,orderEntity.avatar)
        }

        tv_copy.setOnClickListener {
            // Copies whatever tv_order_nub shows, which is order_bn after loading and the layout
            // text before it.
            ExtraUtil.copy2Clipboard(mContext,tv_order_nub.text.toString().trim())

        }

        tv_print.setOnClickListener{
            //通过服务启动打印
            val target = Intent(mContext, PrinterService2::class.java)
            // Only the order id and a printer_type flag go to the service, not the loaded entity,
            // so printing does not wait for getDataSuccess.
            target.putExtra("order_id", orderId)
            target.putExtra("printer_type", 1)
            mContext.startService(target)
        }
    }

    private fun showDriverRunDialog(){
        // The dialog is built even for an empty list but shown only when records exist.
        val driverRunDialog = DriverRunDialog(mContext,deliveryRecordList)
        if (deliveryRecordList.isNotEmpty())  driverRunDialog.show()
    }

    // A null entity clears mOrderDetailsEntity but leaves views, phones and delivery records from
    // the previous load untouched.
    override fun getDataSuccess(entity: OrderDetailsEntity?) {
        mOrderDetailsEntity = entity
        entity?.let {
            servicePhone = it.service_mobile
            userPhone = it.receiver_mobile
            val status = it.order_status
            // For example, status 3 shows the title row with the arrival time, while status 5 or
            // -1 hides it.
            if (status != -1 && status != 5) {
                layou_title.visibility = View.VISIBLE
                tv_arrival_time.text = "立即送达 (${it.arrival_time})前送达"
            } else {
                layou_title.visibility = View.GONE
            }

            // Runs after the status check, so self-pickup orders hide the title row whatever their
            // status.
            if (it.self_pick == 1){
                layou_title.visibility = View.GONE
            }

            tv_satus.text = it.status_title
            tv_cooking_status.text = it.cooking_status
            tv_cooking_time.text = "备餐时长 ${it.cooking_time}"
            image_head.loadImage(it.avatar, R.drawable.image_default_user, R.drawable.image_default_user, false, 3)
            tv_name.text = it.nick_name

            goodsAdapter.setNewData(it.goods)

            // Replaces the list that the tv_refund_time dialog reads.
            deliveryRecordList = it.delivery_record
            val refundRecordList = it.refund_record
            // A null or empty refund list hides the section but leaves the adapter's previous data
            // in place.
            if (refundRecordList!=null&&refundRecordList.size>0) {
                layou_refund.visibility = View.VISIBLE
                refundAdapter.setNewData(refundRecordList)
            }else{
                layou_refund.visibility = View.GONE
            }

            tv_expect_fee.text = "¥${it.expect_fee}"
            tv_total_fee.text = "¥${it.total_fee}"
            tv_packing_fee.text = "¥${it.packing_fee}"
            tv_delivery_fee.text = "¥${it.delivery_fee}"

            tv_goods_fee.text = "¥${it.goods_fee}"
            // Discount, service fee and shop-borne delivery fee are shown with a minus prefix, and
            // the values are inserted as received.
            tv_discount_fee.text = "-¥${it.discount_fee}"
            // Counts entries in goods, not summed quantities.
            tv_goods_num.text = "共${it.goods.size}件"
            tv_service_fee.text = "-¥${it.service_fee}"
            tv_shop_bear_delivery_fee.text = "-¥${it.shop_bear_delivery_fee}"

            // Delivery service 1 hides the rider block. Otherwise it shows only when rider_name is
            // non-empty, and riderPhone keeps its earlier value if no rider is named.
            if (it.delivery_service == 1){
                layou_driver.visibility = View.GONE
            }else {
                if (!TextUtils.isEmpty(it.rider_name)) {
                    layou_driver.visibility = View.VISIBLE
                    tv_rider_name.text = it.rider_name
                    riderPhone = it.rider_mobile

                    // The evaluate section is only ever made visible here, never hidden, so a
                    // reload after commenting leaves it shown. For example, status 7 with
                    // is_comment 0 and a named rider shows it.
                    if ((status == 5||status == 7) && it.is_comment == 0) {//评价
                        layou_evaluate.visibility = View.VISIBLE
                    }
                }
            }

            //订单信息
            tv_order_nub.text = it.order_bn
            tv_create_time.text = "下单时间 ${it.create_time}"
        }
    }

    //拨打电话
    private fun checkPermission(type: Int) {
        // Each tap requests CALL_PHONE at runtime, and the confirm dialog appears only after the
        // permission is granted.
        PermissionUtils.permission("android.permission.CALL_PHONE")
            .callback(object :PermissionUtils.SimpleCallback{
                override fun onGranted() {
                    when(type){
                        1->{
                            TipDialog(
                                mContext,
                                "是否电话联系买家？",
                                "我再想想",
                                "呼叫"
                            ){ which: Int ->
                                if (which ==1 ){
                                    // Only which == 1 dials. Any other button closes without
                                    // calling.
                                    userPhone?.let { phone -> PhoneUtils.call(phone) }
                                }
                            }.show()
                        }

                        2->{
                            TipDialog(
                                mContext,
                                "是否电话联系骑手？",
                                "我再想想",
                                "呼叫"
                            ){ which: Int ->
                                if (which ==1 ){
                                    riderPhone?.let { phone -> PhoneUtils.call(phone) }
                                }
                            }.show()
                        }

                        else->{
                            TipDialog(
                                mContext,
                                "是否电话联系客服？",
                                "我再想想",
                                "呼叫"
                            ){ which: Int ->
                                if (which ==1 ){
                                    servicePhone?.let { phone -> PhoneUtils.call(phone) }
                                }
                            }.show()
                        }

                    }


                }

                override fun onDenied() {
                    // On denial only a toast appears, and no dialog or call follows.
                    showToast("权限被拒绝，拨打电话功能无法使用")
                }

            })
            .rationale { _, shouldRequest -> shouldRequest!!.again(true) }.request()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes leave the shown data as it is.
        if (resultCode == Activity.RESULT_OK) {
            presenter.getOrderDetails(orderId)
        }
    }

    companion object {

        /**
         * Sets the extras that the orderId and intentType getters read.
         */
        fun start(context: Context,intentType:Int, order_id:String){
            context.startActivity(Intent(context,RefundOrderDetailsActivity::class.java).putExtra("order_id",order_id).putExtra("intentType",intentType))
        }

    }
}
