/*
 * Shows goods grouped by category. Each row prints the category title with a leading dot and hosts
 * a nested vertical list that GoodsItemAdapter fills with that category's items. The isSwipe flag
 * is passed unchanged to every nested adapter, so one setting controls left-swipe for all items.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity

class GoodsAdapter(private val isSwipe:Boolean=true):BaseQuickAdapter<TicketOrComboDetailsEntity.GoodsDetail,BaseViewHolder>(
    R.layout.item_combo_goods){
    override fun convert(
        helper: BaseViewHolder?,
        item: TicketOrComboDetailsEntity.GoodsDetail?
    ) {
        val titleView = helper!!.getView<TextView>(R.id.tv_name)
        titleView.text= "·"+item?.category_title
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item)
        // A fresh nested adapter and layout manager are made on every bind, so a recycled row
        // never keeps the previous category's items.
        val adapter = GoodsItemAdapter(isSwipe)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter.setNewData(item?.data)
    }
}
