/*
 * Shows each selected goods item as a row with its title, its quantity with unit and its price,
 * and reports delete taps to the owner through action.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity

class AddGoodsAdapter(val action:(Int)->Unit):
    BaseQuickAdapter<TicketOrComboDetailsEntity.GoodsDetailItem, BaseViewHolder>(R.layout.item_edit_combo_goods_details) {
    override fun convert(helper: BaseViewHolder?, item: TicketOrComboDetailsEntity.GoodsDetailItem?) {
        val tvName = helper!!.getView<TextView>(R.id.tv_name)
        val tv_nub = helper.getView<TextView>(R.id.tv_nub)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val image_delete = helper.getView<ImageView>(R.id.image_delete)
        tvName.text =item?.title
        // Joins num and unit with no separator, so "2" and "kg" give "2kg".
        tv_nub.text =item?.num+item?.unit
        tv_price.text ="¥"+item?.price
        image_delete.setOnClickListener {
            // The index is looked up when the icon is tapped, so it matches the current list even
            // after earlier removals.
            action.invoke(data.indexOf(item))
        }
    }
}
