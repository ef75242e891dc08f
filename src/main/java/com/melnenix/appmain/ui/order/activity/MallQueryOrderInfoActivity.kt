/*
 * Shows a mall order's details, fetched by id. initData reads order_id and order_sn from the
 * launching intent and asks the presenter for the detail. The presenter answers through
 * mallOrderDetailV, which fills the address, price, logistics and status views and inflates one
 * row per goods item. order_sn is kept in a field so the ship button can pass it on to
 * MallOrderFillLogisticsInfoActivity, which is launched for a result. When that screen returns
 * RESULT_OK, this one closes as well.
 */
package com.melnenix.appmain.ui.order.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.MallOrderDetailBean
import com.melnenix.appmain.ui.order.mvp.contract.OrderDetailContract
import com.melnenix.appmain.ui.order.mvp.persenter.OrderDetailPersenter
import com.melnenix.appmain.ui.utils.DateUtil
import com.melnenix.appmain.ui.utils.ImageLoader
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_query_order_info.*

/**
 * @description: 商城 查询 订单详情
 */
class MallQueryOrderInfoActivity : BaseMvpActivity<OrderDetailContract.OrderDetailModel, OrderDetailContract.OrderDetailView, OrderDetailContract.OrderDetailPersenter>(),
    OrderDetailContract.OrderDetailView {
    // Set in initData from the intent and read later by the ship button's click handler; it stays
    // null if the extra is absent, and null is then passed on as the extra.
    var order_sn: String? = null
    override fun getActivityLayoutId(): Int {
        return R.layout.activity_query_order_info
    }

    override fun initData() {
        tv_title.setText("订单详情")
        val id = intent.getStringExtra("order_id")
        order_sn = intent.getStringExtra("order_sn")
        // With a missing or empty order_id no request is sent, so mallOrderDetailV never runs and
        // every view keeps its layout default.
        if (!TextUtils.isEmpty(id)) {
            presenter.mallOrderDetailP(id!!)
        }
    }

    override fun initEvent() {
        ll_submit_goods.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes order_sn and the fixed type "7" to the logistics form; request code 123
                // is not compared in onActivityResult, so any OK result from any request closes
                // this screen.
                val mIntent = Intent(this@MallQueryOrderInfoActivity, MallOrderFillLogisticsInfoActivity::class.java)
                mIntent.putExtra("order_sn", order_sn)
                mIntent.putExtra("type", "7")
                startActivityForResult(mIntent, 123)
            }

        })
    }

    override fun createPresenter(): OrderDetailContract.OrderDetailPersenter {
        return OrderDetailPersenter()
    }

    override fun mallOrderDetailV(data: MallOrderDetailBean) {
        // Address, shop, prices, order number, logistics and creation time are filled only when an
        // address is present; without one those views stay as laid out, while the status block and
        // goods rows below are still set.
        if (data.address != null) {
            val address = data.address
            tv_consignee_name.setText("收货人 " + address!!.receiver + " " + address!!.mobile)
            tv_consignee_address.setText(address!!.province + "" + address!!.city + "" + address.area + "" + address!!.address)
            tv_mall_shop_name.setText(data.shop_name)
            // The goods total and the order price both show order_amount; only the paid line uses
            // pay_amount.
            tv_mall_goods_total_price.setText(data.order_amount)
            tv_mall_order_price.setText(data.order_amount)
            tv_mall_pay_price.setText(data.pay_amount)
            tv_mall_order_sn.setText("订单编号: " + data.order_sn)
            // Both logistics lines are shown only for a logistics object with a non-empty company
            // name, otherwise both are set to GONE; visibility is changed only in the hide branch.
            if (data.logistics != null && (!TextUtils.isEmpty(data.logistics!!.logistics_name))) {
                tv_mall_sn_num_2.setText("物流公司: " + data.logistics!!.logistics_name)
                tv_mall_sn_num.setText("物流单号: " + data.logistics!!.logistics_no)
            }else{
                tv_mall_sn_num_2.visibility=View.GONE
                tv_mall_sn_num.visibility=View.GONE
            }
            // created_at must be non-null here or the !! throws; DateUtil.stampToDate turns the
            // stamp into the display text.
            tv_mall_create_time.setText("创建时间：" + DateUtil.stampToDate(data.created_at!!))
            tv_mall_fee_m.setText(data.shipping_amount)
        }
        // Each status writes the same label to both status views. The ship button is VISIBLE only
        // for "2" (awaiting shipment) and GONE for "1" and "3" through "8"; any other value leaves
        // the labels and the button as they were.
        when (data.order_status) {

            "1" -> {
                tv_apply_state.setText("待付款")
                tv_detail_tip_statue.setText("待付款")
                ll_submit_goods.visibility = View.GONE

            }
            "2" -> {
                tv_apply_state.setText("待发货")
                tv_detail_tip_statue.setText("待发货")
                ll_submit_goods.visibility = View.VISIBLE

            }
            "3" -> {
                tv_apply_state.setText("待收货")
                tv_detail_tip_statue.setText("待收货")
                ll_submit_goods.visibility = View.GONE

            }
            "4" -> {
                tv_apply_state.setText("待评价")
                tv_detail_tip_statue.setText("待评价")
                ll_submit_goods.visibility = View.GONE

            }
            "5" -> {
                tv_apply_state.setText("用户发起退款")
                tv_detail_tip_statue.setText("用户发起退款")
                ll_submit_goods.visibility = View.GONE

            }
            "6" -> {
                tv_apply_state.setText("已退款")
                tv_detail_tip_statue.setText("已退款")
                ll_submit_goods.visibility = View.GONE

            }
            "7" -> {
                tv_apply_state.setText("已评价")
                tv_detail_tip_statue.setText("已评价")
                ll_submit_goods.visibility = View.GONE

            }
            "8" -> {
                tv_apply_state.setText("已完成")
                tv_detail_tip_statue.setText("已完成")
                ll_submit_goods.visibility = View.GONE

            }

        }
        ImageLoader.loadToUrl(this, iv_mall_detail_shop_head, data.shop_thumb_img)
        // A null or empty goods_data adds no rows.
        if (data.goods_data != null && data.goods_data!!.size != 0) {
            for (item in data.goods_data!!) {
                val inflate = LayoutInflater.from(this).inflate(R.layout.add_view_mall_order_list, null)
                // Rows are appended to ll_add_view_query_info and nothing is removed first, so
                // every response adds its items after any rows already there.
                ll_add_view_query_info.addView(inflate)
                val iv__mall_list_pic = inflate.findViewById(R.id.iv__mall_list_pic) as ImageView
                val tv_mall_list_name = inflate.findViewById(R.id.tv_mall_list_name) as TextView
                val tv_mall_list_num = inflate.findViewById(R.id.tv_mall_list_num) as TextView
                val tv_mall_list_price = inflate.findViewById(R.id.tv_mall_list_price) as TextView
                // Only the first thumbnail URL of each item is loaded; item and its
                // goods_thumb_img must be non-null, and the list must have at least one entry.
                ImageLoader.loadToUrl(this, iv__mall_list_pic, item!!.goods_thumb_img!![0])
                tv_mall_list_name.setText(item!!.goods_name)
                tv_mall_list_price.setText(item!!.price)
                tv_mall_list_num.setText(item!!.quantity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result finishes this screen; a cancelled return leaves it open.
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }


}
