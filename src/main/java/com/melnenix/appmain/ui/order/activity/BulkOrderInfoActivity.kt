/*
 * Group-buy order detail screen: it reads order_id from the launching intent and requests the
 * details from the hotel order presenter in both initData and onResume. The page is filled in
 * hotelOrderComments, which is the only view callback here that does anything. The order status
 * decides the label and whether the verify row is shown, and tapping that row opens the order
 * validation screen.
 */
package com.melnenix.appmain.ui.order.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.activity.HomeOrderValidationActivity
import com.melnenix.appmain.ui.order.bean.HotelOrderDetailBean
import com.melnenix.appmain.ui.order.bean.HotelOrderListBean
import com.melnenix.appmain.ui.order.mvp.contract.HotelOrderContract
import com.melnenix.appmain.ui.order.mvp.persenter.HotelOrderPersenter
import com.melnenix.appmain.ui.utils.DateUtil
import com.melnenix.appmain.ui.utils.ImageLoader
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import java.util.HashMap

/**
 * 团购订单详情
 */
class BulkOrderInfoActivity : BaseMvpActivity<HotelOrderContract.HotelOrderModel, HotelOrderContract.HotelOrderView, HotelOrderContract.HotelOrderPersenter>(), HotelOrderContract.HotelOrderView {

    /**
     * It is reread from the intent before each request, and no request is made when it is null or
     * empty.
     */
    var order_id: String? = null


    override fun hotelOrderListView(data: ArrayList<HotelOrderListBean>) {

    }

    override fun orderRefundBulikView(msg: String) {

    }

    override fun orderVerifyCodeV(data: Any) {

    }

    override fun hotelOrderComments(data: HotelOrderDetailBean) {
        // Only status 1 shows the verify row. Statuses 0, 2 and 3 hide it, and any other value
        // leaves both the label and the row unchanged.
        if ("1" == data?.status) {//待消费
            findViewById<TextView>(R.id.tv_bulk_order_state).text = "待验证"
            findViewById<LinearLayout>(R.id.ll_bulk_order_yz).visibility = View.VISIBLE
        } else if ("2" == data?.status) {//已消费
            findViewById<LinearLayout>(R.id.ll_bulk_order_yz).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bulk_order_state).text = "已验证"
        } else if ("3" == data?.status) {//退款/售后
            findViewById<LinearLayout>(R.id.ll_bulk_order_yz).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bulk_order_state).text = "退货/售后"

        } else if ("0" == data?.status) {//待买家支付
            findViewById<LinearLayout>(R.id.ll_bulk_order_yz).visibility = View.GONE
            findViewById<TextView>(R.id.tv_bulk_order_state).text = "待买家付款"
        }
        // Timestamps are formatted with DateUtil.stampToDate, and the validity field shows
        // updated_at rather than a separate expiry value.
        findViewById<TextView>(R.id.tv_bulk_order_bh).text = data.order_sn  //订单编号
        findViewById<TextView>(R.id.tv_bulk_crleat_time).text = DateUtil.stampToDate(data.created_at)  //创建时间
        findViewById<TextView>(R.id.tv_bulk_order_phone).text = data.mobile  //电话
        findViewById<TextView>(R.id.tv_bulk_shop_name).text = data?.shop!!.shop_name  //商家名称
        findViewById<TextView>(R.id.tv_bulk_use_time).text = DateUtil.stampToDate(data.updated_at)  //有效期
        findViewById<TextView>(R.id.tv_bulk_order_money).text = "￥ " + data.order_amount  //合计总价
        //商品类
        findViewById<LinearLayout>(R.id.ll_add_view_bulk_info).removeAllViews()
        // The range 0..0 runs once, so exactly one item row is added, built from the order's own
        // fields.
        for (i in 0..0) {
            val inflate = LayoutInflater.from(this).inflate(R.layout.add_view_bulk_order, null)
            val tvShopOrderDes = inflate.findViewById<TextView>(R.id.tv_shop_order_des)
            val tvOrderCount = inflate.findViewById<TextView>(R.id.tv_order_count)
            val ivBulkImgs = inflate.findViewById<ImageView>(R.id.iv_bulk_list_imgs)
            val tvAllPrice = inflate.findViewById<TextView>(R.id.tv_bulk_total_money)
            findViewById<LinearLayout>(R.id.ll_add_view_bulk_info).addView(inflate)
            tvOrderCount.text = "数量：${data.quantity}"
            // The title and image are set only when the group buy has a title, and the image is
            // the first entry of group_imgs. Quantity and total are shown either way.
            if (!TextUtils.isEmpty(data?.group_buy!!.title)) {
                tvShopOrderDes.text = data?.group_buy!!.title
                ImageLoader.loadToUrl(this, ivBulkImgs, data?.group_buy!!.group_imgs!!.get(0))
            }
            tvAllPrice.text = "总价￥${data.total_amount}"

        }
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_title).text = "团购订单详情"  //标题
        order_id = intent.getStringExtra("order_id")

        if (!TextUtils.isEmpty(order_id)) {
            val map = HashMap<String,String>()
            map.put("order_id",order_id!!)
            presenter?.bulkOrderDetailP(map)
        }
    }

    override fun onResume() {
        super.onResume()
        // The request is repeated on every resume, so the page picks up changes made elsewhere,
        // for example after returning from the validation screen.
        order_id = intent.getStringExtra("order_id")

        if (!TextUtils.isEmpty(order_id)) {
            val map = HashMap<String,String>()
            map.put("order_id",order_id!!)
            presenter?.bulkOrderDetailP(map)
        }
    }

    override fun initEvent() {
        //验证
        findViewById<LinearLayout>(R.id.ll_bulk_order_yz).setOnClickListener {
            val intent = Intent(this, HomeOrderValidationActivity::class.java)
            startActivity(intent)
        }
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_bulk_order_info


    override fun createPresenter(): HotelOrderContract.HotelOrderPersenter = HotelOrderPersenter()


}
