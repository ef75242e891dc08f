/*
 * Shows the hotel order detail screen by setting the title and inflating one hotel order item view
 * into ll_add_hotel_view.
 */
package com.melnenix.appmain.ui.order.activity

import android.view.LayoutInflater

import com.melnenix.appmain.R
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_hotel_order_info.*

/**
 * 酒店订单详情
 */
class HotelOrderInfoActivity : BaseMvpViewActivity(){

    override fun initEvent() {
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_hotel_order_info
    }

    override fun initData() {
        tv_title.text = "酒店订单详情"
        // The range 1..1 runs the body exactly once, so a single item view is added.
        for (i in 1..1){
            //添加酒店订单条目
            val addView = LayoutInflater.from(this).inflate(R.layout.add_view_hotel_order,null)
            ll_add_hotel_view.addView(addView)
        }
    }
}
