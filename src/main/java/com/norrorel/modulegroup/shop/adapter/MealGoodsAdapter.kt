/*
 * Lists a package's goods as read-only rows of title, quantity, unit and price. The check-mark
 * view from the row layout is always hidden, so no selection is shown. A null holder or item skips
 * binding.
 */
package com.norrorel.modulegroup.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.PackageGoodsBean

class MealGoodsAdapter : BaseQuickAdapter<PackageGoodsBean, BaseViewHolder>(R.layout.item_meal_goods) {
    override fun convert(helper: BaseViewHolder?, item: PackageGoodsBean?) {
        if (helper==null||item==null) return
        helper.itemView.findViewById<TextView>(R.id.tvGoodsName).text = item.title
        helper.itemView.findViewById<TextView>(R.id.tvNumber).text = item.num
        helper.itemView.findViewById<TextView>(R.id.tvUnit).text = item.unit
        // The price is joined as text, so 12.5 shows as "￥12.5".
        helper.itemView.findViewById<TextView>(R.id.tvPrice).text = "￥"+item.price
        helper.itemView.findViewById<ImageView>(R.id.ivCheck).visibility = View.GONE
    }
}
