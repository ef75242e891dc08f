/*
 * Displays each goods group only by its category title in a single text row, without the nested
 * item list that GoodsAdapter builds for the same type.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity

class NewAddGoodsAdapter:BaseQuickAdapter<TicketOrComboDetailsEntity.GoodsDetail,BaseViewHolder>(R.layout.item_attributes){
    override fun convert(helper: BaseViewHolder?, item: TicketOrComboDetailsEntity.GoodsDetail?) {
        val tvText = helper!!.itemView.findViewById<TextView>(R.id.tvText)
        tvText.text = item?.category_title
    }
}
