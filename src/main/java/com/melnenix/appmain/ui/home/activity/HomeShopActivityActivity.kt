/*
 * Shows a fixed menu of five shop promotion kinds. Tapping one opens HomeShopActInfoActivity with
 * the item's index as act_position and with the shop_id this screen received.
 */
package com.melnenix.appmain.ui.home.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.adapter.HomeShopActAdapter
import com.melnenix.appmain.ui.home.adapter.HomeShopActBean
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_shop_activity.*

/**
 * 店铺活动
 */
class HomeShopActivityActivity : BaseMvpViewActivity() {
    private var shopActAdapter: HomeShopActAdapter? =null


    override fun getActivityLayoutId(): Int {
        return R.layout.activity_shop_activity
    }

    override fun initData() {
         tv_title.text= "店铺活动"
        // Read once and captured by the click listener. A missing extra is forwarded as null, and
        // HomeShopActInfoActivity then fails at its shop_id!!.
        var shop_id = intent.getStringExtra("shop_id")
        // The order of this list defines act_position, so it must stay aligned with
        // HomeShopActInfoActivity's branches: 0 coupons, 1 to 3 activity types, 4 vouchers.
        var list = ArrayList<HomeShopActBean>()
        list.add(HomeShopActBean("优惠券",R.mipmap.shop_list_ic_sale))
        list.add(HomeShopActBean("满减活动",R.mipmap.shop_list_ic_discount))
        list.add(HomeShopActBean("下单返券活动",R.mipmap.shop_list_ic_transaction))
        list.add(HomeShopActBean("新客户立减活动",R.mipmap.shop_list_ic_new))
        // Vouchers reuse the coupon icon. Index 4 makes HomeShopActInfoActivity use coupon_type 2.
        list.add(HomeShopActBean("代金券",R.mipmap.shop_list_ic_sale))
        rlv_shop_act.layoutManager = LinearLayoutManager(this)
        shopActAdapter = HomeShopActAdapter(list)
        rlv_shop_act.adapter = shopActAdapter
        shopActAdapter!!.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                var intent = Intent(this@HomeShopActivityActivity,HomeShopActInfoActivity::class.java)
                // position is the tapped item's index in list, so inserting or reordering items
                // changes which screen opens.
                intent.putExtra("act_position",position)
                intent.putExtra("shop_id",shop_id)
                startActivity(intent)
            }
        })
    }

    override fun initEvent() {

    }


}
