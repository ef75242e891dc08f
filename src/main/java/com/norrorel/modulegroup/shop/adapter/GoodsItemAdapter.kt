/*
 * Binds one goods line inside a category: the title, the quantity joined with its unit, and the
 * price prefixed with a yuan sign. The shared row layout's separate unit view and add/subtract
 * stepper are hidden, so quantities here are read-only. isSwipe only decides whether the row's
 * swipe menu can open to the left.
 */
package com.norrorel.modulegroup.shop.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.AddSubtractView
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketOrComboDetailsEntity

class GoodsItemAdapter(private val isSwipe:Boolean=true): BaseQuickAdapter<TicketOrComboDetailsEntity.GoodsDetailItem,BaseViewHolder>(
    R.layout.item_combo_goods_details) {
    override fun convert(
        helper: BaseViewHolder?,
        item: TicketOrComboDetailsEntity.GoodsDetailItem?
    ) {
        val name = helper!!.getView<TextView>(R.id.tv_name)
        val nub = helper.getView<TextView>(R.id.tv_nub)
        val price = helper.getView<TextView>(R.id.tv_price)
        name.text = item?.title
        // num and unit are joined with no space, so 2 and kg give "2kg".
        nub.text = item?.num +item?.unit
        price.text = "¥"+item?.price
        // Visibility is set explicitly on every bind so each row shows the quantity text instead
        // of the stepper, whatever the layout's defaults are.
        nub.visibility = View.VISIBLE
        val tvUnit = helper.itemView.findViewById<TextView>(R.id.tvUnit)
        tvUnit.visibility = View.GONE
        val tvAddSub = helper.itemView.findViewById<AddSubtractView>(R.id.tvAddSub)
        tvAddSub.visibility = View.GONE
        val esm = helper.itemView.findViewById<EasySwipeMenuLayout>(R.id.esm)
        // When isSwipe is false, left-swipe on the menu layout is disabled, so its hidden actions
        // cannot be revealed.
        esm.setCanLeftSwipe(isSwipe)
    }
}
