/*
 * Shows KTV reservation options by reusing the bulk state row layout with its own text sizes.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.HomeKTVBulkListBean

class HomeKTVBulkReservationAdapter : BaseQuickAdapter<HomeKTVBulkListBean,BaseViewHolder>(R.layout.item_ktv_bulk_state){
    override fun convert(helper: BaseViewHolder?, item: HomeKTVBulkListBean?) {
        val tv_bulk_state_price = helper!!.getView<TextView>(R.id.tv_bulk_state_price)
        val tv_bulk_state_name = helper!!.getView<TextView>(R.id.tv_bulk_state_name)
        // The views are filled against their ids: the price view gets the reservation title, and
        // the name view gets the price with a ￥ prefix.
        tv_bulk_state_price.text = item!!.reserve_title
        tv_bulk_state_name.text = "￥ "+item.price

        // The sizes are set in sp on every bind, so a recycled row always ends at 17 and 14.
        tv_bulk_state_price.textSize = 17F
        tv_bulk_state_name.textSize = 14F
    }
}
