/*
 * Shows one order's details, loaded by the id that start() puts in the intent. initData passes
 * that id to the presenter, and getDataOtherSuccess takes the loaded entity, fills the views and
 * picks which sections to show from the order type. It also stores the entity and the receiver's
 * phone, which the chat and call buttons read later. Because of this, those buttons only act once
 * a load has succeeded. The call dialog appears only after the phone permission is granted.
 */
package com.norrorel.modulegroup.order.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NumberUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.en.libcommon.dialog.TipDialog
import com.en.libcommon.utils.EMUtils
import com.en.libcommon.utils.ExtraUtil
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.adapter.GoodsOtherAdapter
import com.norrorel.modulegroup.order.adapter.GroupGroupOrderOtherDetailsAdapter
import com.norrorel.modulegroup.order.adapter.GroupOrderOtherDetailsAdapter
import com.norrorel.modulegroup.order.adapter.VerificAdapter
import com.norrorel.modulegroup.order.entity.GoodsDetails
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity
import com.norrorel.modulegroup.order.entity.OrderOtherDetailsEntity
import com.norrorel.modulegroup.order.fragment.GroupOrderListFragment
import com.norrorel.modulegroup.order.mvp.contact.OrderDetailsContract
import com.norrorel.modulegroup.order.mvp.presenter.OrderDetailsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.util.loadImage
import com.xx.baseuilibrary.util.setWidthHeight
import kotlinx.android.synthetic.main.activity_group_order_other_detail.*

class GroupOrderOtherDetailActivity : BaseMvpActivity<OrderDetailsContract.Model, OrderDetailsContract.View, OrderDetailsContract.Presenter>(), OrderDetailsContract.View {
    private var mOrderDetailsEntity: OrderOtherDetailsEntity? = null
    // Read lazily from the "order_id" extra that start() sets, so it is null if the activity was
    // opened without that extra.
    private val mID by lazy { intent.getStringExtra("order_id") }
    private val mGoodsAdapter by lazy { GoodsOtherAdapter() }
    private val verificAdapter by lazy{VerificAdapter()}

    override fun createPresenter(): OrderDetailsContract.Presenter {
        return OrderDetailsPresenter()
    }

    companion object{
        /**
         * Puts the id under the same "order_id" key that mID reads.
         */
        fun start(context: Context,order_id:String){
            context.startActivity(Intent(context,GroupOrderOtherDetailActivity::class.java).putExtra("order_id",order_id))
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_group_order_other_detail
    }

    // Left empty, because this screen fills its views only from the other-details entity.
    override fun getDataSuccess(entity: OrderDetailsEntity?) {

    }

    override fun getDataOtherSuccess(entity: OrderOtherDetailsEntity?) {
        // A null entity keeps the layout's defaults and leaves mOrderDetailsEntity null, so the
        // chat button stays inactive.
        if (entity==null) return
        mOrderDetailsEntity = entity
        iv_user_avatar.loadImage(entity.avatar, R.drawable.image_default_user, R.drawable.image_default_user, false, 2)
        userPhone = entity.receiver_mobile
        // Only the pay-bill and order types change section visibility. Any other type keeps the
        // layout's defaults, and the shared fields below are filled in every case.
        when(entity.order_type){
            GroupOrderListFragment.ORDER_PAY_BILL->{
                llGoods.visibility = View.GONE
                llPayMethod.visibility = View.GONE
                llTabNumber.visibility = View.GONE
                llNote.visibility = View.GONE
                tvTitle.text = "买单"
            }
            GroupOrderListFragment.ORDER->{
                // Appointment orders take their goods from goods_data, which must be non-null and
                // hold an ArrayList for the cast to succeed.
                if(entity.is_appointment==1){
                    GroupGroupOrderOtherDetailsAdapter(this).run {
                        rv_goods.adapter = this
                        data = entity.goods_data!!.goods_detail as ArrayList<GoodsDetails>
                    }
                    llNote.visibility = View.GONE
                    tvTitle.text = if(entity.is_appointment==1){"(已预约)点餐"}else{"点餐"}
                }else{
                    // When goods_detail is null, run returns null and the list gets no adapter, so
                    // no goods are shown.
                    rv_goods.adapter = entity.goods_detail?.run { GroupOrderOtherDetailsAdapter(this) }
                    tvDateTitle.visibility = View.GONE
                    tvTitle.text = if(entity.is_appointment==1){"(已预约)点餐"}else{"点餐"}
                }
            }

        }
        tvName.text = entity.nick_name

        // The order price is the amount paid plus the platform coupon. For example, total_fee
        // "18.5" and coupon "1.5" give 20.0, shown as "¥20.00". Both values must parse as numbers.
        val price = entity.total_fee!!.toDouble() + entity.platform_coupon.toDouble()
        tv_order_price.text = "¥${NumberUtils.format(price,2)}"
        // The paid amount is shown as received, without the two-decimal formatting used for the
        // order price.
        tv_pay_money.text = "¥${entity.total_fee}"
        tv_order_no.text = entity.order_bn
        tv_pay_time.text = entity.create_time
        tv_pay_type.text = entity.pay_type
        tvTableNum.text=entity.desk_number
        tvNote.text=entity.mark
        tv_plat_price.text="￥${entity.platform_coupon}"

    }

    override fun initView() {
        super.initView()
        tv_tab_title.text = "订单详情"
        //设置状态栏白底黑字
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
        ll_title_root.setBackgroundColor(Color.parseColor("#F9F9F9"))
        BarUtils.setStatusBarLightMode(this, true)
        // Sizes the placeholder view to the status bar height so the title sits below the
        // transparent bar.
        view_status_bar.setWidthHeight(ScreenUtils.getScreenWidth(), BarUtils.getStatusBarHeight())
        // The layout manager is set here so the list is ready before getDataOtherSuccess attaches
        // an adapter.
        rv_goods.layoutManager = LinearLayoutManager(mContext)
    }
    // Set from receiver_mobile on each load and null until then, so confirming a call before a
    // load dials nothing.
    var userPhone:String? = null
    override fun initData() {
        // mID is passed as it is, even when the extra was missing.
        presenter.getOrderOtherDetails(mID)
    }


    override fun initEvent() {
        iv_back.setOnClickListener { finish() }

        tv_contact_shop.setOnClickListener {
            // mOrderDetailsEntity is set only once details arrive, so this listener does nothing
            // until the load has succeeded.
            val orderEntity = mOrderDetailsEntity ?: return@setOnClickListener
            EMUtils.startChatActivity(mContext, orderEntity.alias!!, orderEntity.nick_name!!, orderEntity.avatar!!)
        }

        // Calling goes through the permission check first.
        tv_call_shop.setOnClickListener { checkPermission() }
        // Copies whatever text tv_order_no currently shows, trimmed.
        tv_copy_order_no.setOnClickListener { ExtraUtil.copy2Clipboard(mContext,tv_order_no.text.toString().trim()) }
    }

    private fun checkPermission() {
        // Asks for the phone permission group and opens the confirm dialog only when it is
        // granted.
        PermissionUtils.permission("PHONE")
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        TipDialog(mContext, "是否电话联系买家？", "我再想想", "呼叫") {
                            // 1 means the call button was pressed
                            if (it == 1) {
                              userPhone?.let { phone -> PhoneUtils.call(phone) }
                            }
                        }.show()
                    }

                    override fun onDenied() {
                        // On denial the user sees only a toast, and no call dialog opens.
                        showToast("权限被拒绝，拨打电话功能无法使用")
                    }
                })
                .rationale { _, request ->
                    request.again(true)
                }
                .request()
    }
}
