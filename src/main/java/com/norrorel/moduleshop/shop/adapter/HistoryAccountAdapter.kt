/*
 * Binds each history account record into a row showing its creation time and amount, and passes
 * the record's income id to the constructor callback when the amount is tapped.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.HistoryAccounEntity

class HistoryAccountAdapter( val action: (incomeId: String) -> Unit) : BaseQuickAdapter<HistoryAccounEntity, BaseViewHolder>(R.layout.item_shop_historyaccout) {
    override fun convert(helper: BaseViewHolder?, item: HistoryAccounEntity?) {
        val tvTime = helper!!.getView<TextView>(R.id.tv_time)

        val tvPrice = helper.getView<TextView>(R.id.tv_price)

        tvTime.setText(item?.create_time)
        // An amount of 12.50 displays as ¥12.50.
        tvPrice.setText("¥" + item?.amount)

        tvPrice.setOnClickListener {
            action(item?.income_id!!)
        }
    }

}
