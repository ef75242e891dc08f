/*
 * Shows one shop order's details. `start` puts the order id into the intent. `initView` sets up
 * the title bar and two lists, and `initData` asks the presenter to load that order.
 * `getDataSuccess` fills the views and stores the entity, the chosen logistics, the phone number
 * and the copy text in fields. The click handlers set in `initEvent` read those fields, so
 * contacting, copying and viewing logistics only work fully once data has arrived.
 */
package com.norrorel.moduleshop.order.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.mvvm.ktx.singleClick
import com.en.libcommon.provider.AgreementUtils
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.en.libcommon.web.WebViewActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.adapter.MallOrderGoodsAdapter
import com.norrorel.moduleshop.order.adapter.RefundRunAdapter
import com.norrorel.moduleshop.order.entity.OrderDetailsEntity
import com.norrorel.moduleshop.order.entity.OrderLogisticsInfoEntity
import com.norrorel.moduleshop.order.mvp.contact.OrderDetailsContract
import com.norrorel.moduleshop.order.mvp.presenter.OrderDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_mall_order_detail.*

/*
* 商城-订单详情页
* */
@Route(path = "/shop/MallOrderDetailActivity")
class MallOrderDetailActivity : BaseMvpActivity<OrderDetailsContract.Model,OrderDetailsContract.View,OrderDetailsContract.Presenter>(),OrderDetailsContract.View{

    // Passed to `ViewLogisticsActivity`. It is null until details load, and stays null when both
    // logistics objects in the response are null.
    private var deliveryData: OrderLogisticsInfoEntity? = null
    private var mOrderDetailsEntity:OrderDetailsEntity?=null
    // Set from `receiver_mobile` on load. It is both the phone number shown on screen and the
    // number dialed.
    var userPhone:String?=null
    // Receiver name, phone and address joined by spaces, for `tvCopy`. It is an empty string
    // before load, and a null part appears as the text "null" through the string template.
    private var userCopyData = ""
    private val mGoodsAdapter : MallOrderGoodsAdapter by lazy { MallOrderGoodsAdapter() }
    private val refundAdapter : RefundRunAdapter by lazy { RefundRunAdapter() }

    // Read from the intent on every access, not cached. `start` is where the extra is put.
    private val mID:String
        get() = intent.getStringExtra("order_id")

    companion object{
        fun start(context: Context,order_id:String){
            context.startActivity(Intent(context,MallOrderDetailActivity::class.java).putExtra("order_id",order_id))
        }
    }
    override fun createPresenter(): OrderDetailsContract.Presenter = OrderDetailsPresenter()

    override fun getActivityLayoutId() = R.layout.activity_mall_order_detail

    override fun getDataSuccess(entity: OrderDetailsEntity?) {
        mOrderDetailsEntity = entity

        val orderLogistics = entity?.order_logistics
        val refundLogistics = entity?.refund_logistics
        // Refund logistics are used only when present with a non-empty list; otherwise order
        // logistics are used. For example, a refund object with an empty list gives
        // `orderLogistics`, and a null refund object reaches the elvis branch, which also gives
        // `orderLogistics`.
        deliveryData = refundLogistics?.run {
            if (list.isEmpty()){
                orderLogistics
            }else {
                refundLogistics

            }
        }?: orderLogistics
        val receiveTime = entity?.receive_time
        // `TextUtils.isEmpty` treats null and "" alike, so a missing receive time hides the whole
        // row.
        if (TextUtils.isEmpty(receiveTime)){
            view_receive_time.visibility = View.GONE
        }else{
            view_receive_time.visibility = View.VISIBLE
            tv_receive_time.text = receiveTime
        }
        userPhone = entity?.receiver_mobile
        tv_receive_name.text = entity?.receiver_name
        tv_receive_ads.text = entity?.receiver_address
        userCopyData = "${entity?.receiver_name} $userPhone ${entity?.receiver_address}"
        tv_phone.text = userPhone
        tv_pay_type.text = entity?.pay_type
        // After the `!!` on `entity?.avatar`, `entity` is smart-cast to non-null, which is why the
        // following lines use `entity.` without `?.`.
        iv_user_avatar.loadImage(entity?.avatar!!,0,R.mipmap.img_default_photo,isCircle = true)
        tv_user_name.text = entity.nick_name
        tv_order_status.text = entity.status_title
        mGoodsAdapter.setNewData(entity.order_goods)

        // Amounts are shown as received from the entity, with a yuan sign, while the discount gets
        // a minus sign instead.
        tv_order_price.text = "¥${entity.goods_fee}"
        tv_freight.text = "¥${entity.delivery_fee}"
        tv_coupon_price.text = "-${entity.discount_fee}"
        tv_pay_money.text =  "¥${entity.pay_fee}"

        tv_order_no.text = entity.order_bn
        tv_order_date.text = entity.create_time
        tv_pay_time.text = entity.pay_time
        val dealTime = entity.deal_time
        // The logistics button appears only when `deal_time` is set, and that same value fills the
        // send-time field.
        if (TextUtils.isEmpty(dealTime)){
            tv_look_express.visibility = View.GONE
        }else{
            tv_send_time.text = dealTime
            tv_look_express.visibility = View.VISIBLE
        }
        //发票
        if (entity.receipt == 1){
            view_invoice.visibility = View.VISIBLE
            tv_pay_taxes_name.text = entity.receipt_title
            tv_pay_taxes_no.text = entity.receipt_tax
        }else{
            view_invoice.visibility = View.GONE
        }
        // Any nonzero refund status shows the refund section, filled from `refund_record`.
        if (entity.refund_status != 0){
            view_refund.visibility = View.VISIBLE
            refundAdapter.setNewData(entity.refund_record)
        }else{
            view_refund.visibility = View.GONE
        }

        // This row is only ever made visible here, when `order_status` is 5. For other values it
        // keeps the visibility it already had.
        if (entity.order_status == 5){
            view_finish_time.visibility = View.VISIBLE
            tv_finish_time.text = entity.finish_time
        }
    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "订单详情"
        ll_title_root.setBackgroundColor(Color.WHITE)
        BarUtils.setStatusBarColor(this,Color.WHITE)
        BarUtils.setStatusBarLightMode(this,true)
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(),BarUtils.getStatusBarHeight())
        // Each list gets its layout manager before its adapter is bound.
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        mGoodsAdapter.bindToRecyclerView(recyclerView)

        rv_refund.layoutManager = LinearLayoutManager(mContext)
        refundAdapter.bindToRecyclerView(rv_refund)
    }

    override fun initData() {
        // The result comes back through `getDataSuccess`.
        getPresenter().getOrderDetails(mID)
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        tv_look_express.setOnClickListener {
            // `deliveryData` is read at click time, so a tap before loading, or with no logistics,
            // shows the toast.
            if (deliveryData != null){
                ViewLogisticsActivity.starter(mContext, deliveryData!!)
            }else{
                ToastUtils.showShort("暂无物流信息")
            }
        }
        // This does nothing until the details have loaded.
        ll_contact_shop.setOnClickListener {
            //联系商家
            val orderEntity = mOrderDetailsEntity ?: return@setOnClickListener
            // Opens a chat using the order's `alias`, `nick_name` and `avatar`.
            EMUtils.startChatActivity(mContext,orderEntity.alias,orderEntity.nick_name,orderEntity.avatar)
        }
        ll_call_shop.setOnClickListener {
            //电话联系商家
            checkPermission()
        }
        tv_copy_order_no.setOnClickListener {
            // Copies the order number as currently displayed, trimmed, rather than reading the
            // entity field.
            ExtraUtil.copy2Clipboard(mContext,tv_order_no.text.toString().trim())
        }
        tvCopy.singleClick {
            ExtraUtil.copy2Clipboard(mContext,userCopyData)
        }

        tv_refund_rule.setOnClickListener {
            // Looks the text up by the two given keys. The callback value is handed to
            // `WebViewActivity` under the title 退款规则.
            AgreementUtils.instance.getAgreement("2","refund_illustration"){
                WebViewActivity.start(mContext,"退款规则",it)
            }
        }
    }

    private fun checkPermission() {
        // Requests `CALL_PHONE`. Only when it is granted does the confirmation dialog appear; a
        // denial just shows a toast.
        PermissionUtils.permission("android.permission.CALL_PHONE").callback(object : PermissionUtils.SimpleCallback{
            override fun onGranted() {
                TipDialog(mContext, "是否电话联系买家？","我再想想", "呼叫"){
                    when(it){
                        // Only dialog result 1 places a call, and nothing happens if `userPhone`
                        // is null.
                        1 ->{
                            userPhone?.let { phone -> PhoneUtils.call(phone) }
                        }
                    }
                }.show()
            }

            override fun onDenied() {
                showToast("权限被拒绝，拨打电话功能无法使用")
            }

        }).rationale(object : PermissionUtils.OnRationaleListener{
            override fun rationale(activity: UtilsTransActivity, request: PermissionUtils.OnRationaleListener.ShouldRequest) {
                // Answers the rationale by immediately asking for the permission again, with no
                // explanation shown.
                request!!.again(true)
            }

        }).request()
    }

}
