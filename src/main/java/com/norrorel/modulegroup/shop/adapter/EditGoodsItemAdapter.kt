/*
 * Binds one goods entry inside a category: a grey title and price, the unit, a quantity stepper
 * set from num, and delete and edit buttons whose clicks go to the listener that EditGoodsAdapter
 * installs. Price is held as the total for num. Stepping the quantity therefore derives a unit
 * price and rescales the total.
 */
package com.norrorel.modulegroup.shop.adapter

import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.AddSubtractView
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity.GoodsDetailItem

/**
 * 描述 : 编辑商品详细信息适配器
 */
class EditGoodsItemAdapter :
    BaseQuickAdapter<GoodsDetailItem, BaseViewHolder>(R.layout.item_combo_goods_details) {
    override fun convert(helper: BaseViewHolder?, item: GoodsDetailItem?) {
        val title = helper!!.getView<TextView>(R.id.tv_name)
        val nub = helper.getView<TextView>(R.id.tv_nub)
        val price = helper.getView<TextView>(R.id.tv_price)
        title.setTextColor(Color.parseColor("#ff999999"))
        price.setTextColor(Color.parseColor("#ff999999"))
        title.text = item?.title
        // num is stored as text, so text that is not an integer throws here.
        helper.itemView.findViewById<AddSubtractView>(R.id.tvAddSub).mCurrentNumber = item!!.num!!.toInt()
        helper.itemView.findViewById<AddSubtractView>(R.id.tvAddSub).onAddAction = {
            quantity: Int ->
            // 按单价重新计算总价
            val v = item.price / item.num.toInt() * quantity
            data[helper.adapterPosition].price = NumberUtils.format(v.toDouble(),2).toFloat()
            data[helper.adapterPosition].num = quantity.toString()
            notifyDataSetChanged()
        }
        // Decrementing rescales the price the same way as incrementing.
        helper.itemView.findViewById<AddSubtractView>(R.id.tvAddSub).onSubAction = {
            quantity: Int ->
            val v = item.price / item.num.toInt() * quantity
            data[helper.adapterPosition].price = NumberUtils.format(v.toDouble(),2).toFloat()
            data[helper.adapterPosition].num = quantity.toString()
            notifyDataSetChanged()
        }
        helper.itemView.findViewById<TextView>(R.id.tvUnit).text = item.unit
        price.text = "¥" + item.price
        helper.addOnClickListener(R.id.tvDelete, R.id.tvEdit)
    }
}
