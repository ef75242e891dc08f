/*
 * Shows one takeout order's details. initData asks the presenter for the order whose id came in
 * the "order_id" extra, and getDataSuccess, the view callback, fills the header, the goods list,
 * the fee rows and the invoice block from the returned entity. The entity and receiver phone
 * stored there are read later by the message and call buttons, so those buttons do nothing until a
 * load has stored them. Calling the buyer first requests CALL_PHONE and then asks for confirmation
 * in a dialog before dialing. The companion start method opens the screen with the id extra set.
 */
package com.norrorel.moduletakeout.pending.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.adapter.OrdergoodsAdapter
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.norrorel.moduletakeout.pending.mvp.contract.OrderDetailsContract
import com.norrorel.moduletakeout.pending.mvp.presenter.OrderDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_order_details.*

class PendingOrderDetailsActivity : BaseMvpActivity<OrderDetailsContract.Model,OrderDetailsContract.View, OrderDetailsContract.Presenter>(),OrderDetailsContract.View {

    // Stays null until getDataSuccess runs, and that call may store null; the message handler
    // does nothing while it is null.
    private var mOrderDetailsEntity:OrderDetailsEntity?=null
    // Created on first use; initView binds it to rv_item and getDataSuccess replaces its rows with
    // the order's goods.
    private val mAdapter: OrdergoodsAdapter by lazy { OrdergoodsAdapter() }
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun createPresenter(): OrderDetailsContract.Presenter {
       return OrderDetailsPresenter()
    }

    // mID reads the extra on every access, so the activity must be started with a non-null
    // "order_id", as start does.
    override fun initData() {
        presenter.getOrderDetails(mID)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_tab_title).text = "订单详情"
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        findViewById<View>(R.id.view_status_bar).setBackgroundResource(R.drawable.shape_black_bg)
        // The status bar is made transparent above, so this view is sized to screen width by
        // status bar height to fill that strip with the black background.
        findViewById<View>(R.id.view_status_bar).setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        findViewById<RelativeLayout>(R.id.rl_del_bar).setBackgroundResource(R.drawable.shape_black_bg)
        findViewById<RecyclerView>(R.id.rv_item).layoutManager = LinearLayoutManager(mContext)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_item))
    }

    override fun initEvent() {
        iv_back.setOnClickListener {
            finish()
        }
        image_massge.setOnClickListener {
            // Returns silently if no order has been stored yet.
            val orderEntity = mOrderDetailsEntity ?: return@setOnClickListener
            EMUtils.startChatActivity(mContext,orderEntity.alias,orderEntity.nick_name,orderEntity.avatar)
        }
        image_phone.setOnClickListener {
            checkPermission()
        }
        findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            // Copies the trimmed text of the order number view, which getDataSuccess sets from
            // order_bn.
            ExtraUtil.copy2Clipboard(mContext,findViewById<TextView>(R.id.tv_order_nub).text.toString().trim())
        }
    }
    // Filled from receiver_mobile in getDataSuccess; the call confirmation does nothing while it is null.
    var userPhone:String?=null
    override fun getDataSuccess(entity: OrderDetailsEntity?) {
        mOrderDetailsEntity =entity
        // On a null entity no view changes, and userPhone keeps any earlier value.
        if (entity!=null){
            userPhone =entity.receiver_mobile
            // Statuses -1 and 5 hide the arrival header; any other status shows it with text built
            // from arrival_time.
            if(entity.order_status==-1||entity.order_status==5){
                layou_title.visibility = View.GONE
            }else{
                layou_title.visibility = View.VISIBLE
                tv_arrival_time.text ="立即送达 ("+entity.arrival_time+")前送达"
            }
            // Checked after the status branch so a self-pickup order hides the header even when
            // that branch made it visible, and also hides the delivery section.
            if (entity.self_pick==1){//自提
                layou_title.visibility = View.GONE
                layou_peisong.visibility = View.GONE
            }
            tv_remarks.text = entity.remark
            tv_goods_fee.text = entity.goods_fee
            tv_satus.text = entity.status_title
            tv_name.text = entity.nick_name
            image_head.loadImage(entity.avatar, R.drawable.image_default_user,  R.drawable.image_default_user, false, 3)
            mAdapter.setNewData(entity.goods)
            // Amounts are shown as received with a "¥" prefix; the discount rows below add a minus
            // sign, so a discount_fee of "3.00" reads "-¥3.00".
            tv_pack_account.text = "¥${entity.packing_fee}"
            tv_send_account.text = "¥${entity.delivery_fee}"
            tv_account.text = "¥${entity.total_fee}"
            tv_discount_fee.text =  "-¥${entity.discount_fee}"
            tv_service_fee.text =  "-¥${entity.platform_fee}"

            tv_shop_bear_delivery_fee.text = "-¥${entity.shop_bear_delivery_fee}"
            tv_shop_full_reduction_discount_fee.text = "-¥${entity.shop_full_reduction_discount_fee}"
            tv_shop_first_order_discount_fee.text =  "-¥${entity.shop_first_order_discount_fee}"

            // Only 1 selects the merchant-delivery label; every other value shows the courier
            // label.
            if (entity.delivery_service==1){
                tv_send_type.text ="商家配送"
            }else{
                tv_send_type.text ="小哥配送"
            }
            tv_expect_time.text = entity.expect_time
            tv_address.text = entity.receiver_address
            tv_order_nub.text = entity.order_bn
            tv_pay_time.text = entity.create_time
            tv_pay_type.text = "在线支付"
            // A receipt value above 0 shows the invoice block with its title and tax number; 0 or
            // below hides it.
            if (entity.receipt>0){
                layou_invoice.visibility = View.VISIBLE
                tv_invoice_name.text = entity.receipt_title
                tv_invoice_nub.text = entity.receipt_tax
            }else{
                layou_invoice.visibility = View.GONE
            }
        }
    }
    // Dialing only happens after the permission is granted and the dialog reports 1; a denial
    // shows a toast instead.
    private fun checkPermission(){
        PermissionUtils.permission("android.permission.CALL_PHONE")
                .callback(object :PermissionUtils.SimpleCallback{
                    override fun onGranted() {
                        TipDialog(mContext,"是否电话联系买家？","我再想想","呼叫") {
                            // 1 means the confirm button was pressed
                            if(it==1){
                                userPhone?.let { phone -> PhoneUtils.call(phone) }
                            }
                        }.show()
                    }
                    override fun onDenied() {
                        showToast("权限被拒绝，相关功能将无法使用")
                    }
                })
                .rationale { _, shouldRequest -> shouldRequest!!.again(true) }
                .request()
    }
    private val mID: String
        get()= intent.getStringExtra("order_id")
    companion object {
        // Puts the id under the same "order_id" key that mID reads.
        fun start(context:Context,order_id:String){
            context.startActivity(Intent(context,PendingOrderDetailsActivity::class.java).putExtra("order_id",order_id))
        }
    }
}
