/*
 * Shows order goods as a grouped list. Each `GoodsDetails` becomes a header showing
 * `category_title`, and its `data` entries become child rows with name, price and quantity. Header
 * and child layouts are fixed regardless of view type.
 */
package com.norrorel.modulegroup.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.goods_manage.adapter.BaseGroupRecyclerAdapter
import com.norrorel.modulegroup.order.entity.GoodsDetails

class GroupGroupOrderOtherDetailsAdapter(context: Context) : BaseGroupRecyclerAdapter<GoodsDetails>(context) {
    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.item_group_order_other_details_header
    }


    override fun getChildrenCount(groupPosition: Int): Int {
        // A null `data` list gives zero children, so that group shows only its header.
        val data = data[groupPosition].data ?: return 0
        return data.size
    }

    override fun onBindHeaderViewHolder(holder: BaseViewHolder?, groupPosition: Int) {
        // The index lookup happens before the holder null check.
        val item = data[groupPosition]
        if (holder == null ) return
        holder.itemView.run {
            findViewById<TextView>(R.id.tvHeader).text = item.category_title
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildViewHolder(holder: BaseViewHolder?, groupPosition: Int, childPosition: Int) {
        val data = data[groupPosition].data
        val item= data?.get(childPosition)
        // Skips binding when the holder or the child entry is null.
        if (holder == null || item== null) return
        holder.itemView.run {
            // Falls back to `goods_title` when `title` is null or empty.
            findViewById<TextView>(R.id.tvName).text = when(item.title.isNullOrEmpty()){
                true -> item.goods_title
                else -> item.title
            }
            findViewById<TextView>(R.id.tvPrice).text = "￥" + item.price
            // For num 3 and unit "kg", this shows "3kg".
            findViewById<TextView>(R.id.tvNum).text = item.num.toString() + item.unit
        }
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.item_group_order_other_details
    }
}
