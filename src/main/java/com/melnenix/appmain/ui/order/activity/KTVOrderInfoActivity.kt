/*
 * Shows a KTV order detail screen: one order item view is inflated into ll_ktv_add_view and filled
 * with fixed price and quantity text.
 */
package com.melnenix.appmain.ui.order.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_ktv_order_info.*

/**
 *KTV订单详情
 */
class KTVOrderInfoActivity : BaseMvpViewActivity(){
    override fun initEvent() {
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_ktv_order_info
    }

    override fun initData() {
        tv_title.text = "KTV订单详情"

        //K格
        val addView = LayoutInflater.from(this).inflate(R.layout.add_view_ktv_order,null)
        ll_ktv_add_view.addView(addView)
        // These children are looked up through addView because they belong to the inflated item
        // layout, not to the activity's own layout.
        val order_num1 = addView.findViewById<TextView>(R.id.tv_order_num1)
        val tv_ktv_total_price = addView.findViewById<TextView>(R.id.tv_ktv_total_price)
        order_num1.text = "单价：￥188.00   数量：1"
        tv_ktv_total_price.visibility = View.GONE

    }
}
