/*
 * Shows the list of Data lines passed to the constructor, each as a name, a price and a quantity
 * with its unit.
 */
package com.norrorel.modulegroup.order.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.Data

class GroupOrderOtherDetailsAdapter(data: List<Data>) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_group_order_other_details, data) {
    override fun convert(helper: BaseViewHolder?, item: Data?) {
        helper?.let {
            item?.let {
                val tvName = helper.itemView.findViewById<TextView>(R.id.tvName)
                tvName.text = item.title.let {
                    // A null or empty title falls back to goods_title.
                    if (item.title.isNullOrEmpty()) {
                        item.goods_title
                    } else {
                        item.title
                    }
                }

                val tvPrice = helper.itemView.findViewById<TextView>(R.id.tvPrice)
                // A null price leaves just "￥". A null num or unit drops that part, so num 2 with
                // a null unit prints "2".
                tvPrice.text = "￥${item.price ?: ""}"
                val tvNum = helper.itemView.findViewById<TextView>(R.id.tvNum)
                tvNum.text = "${item.num ?: ""}${item.unit ?: ""}"
            }
        }
    }
}
