/*
 * Binds each TicketEntity into one R.layout.item_ticket row: its title, stock and limit counts,
 * time range, an optional price block, and an operation button. The button's label and style come
 * from the item's status. A click passes the item id and the opposite status (TYPE_BNT_UP or
 * TYPE_BNT_DOWN) to the action callback given to the constructor. The adapter itself changes no
 * data, so the row only updates when the callback's owner refreshes the list.
 */
package com.norrorel.modulegroup.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.TicketEntity

/**
 * @description: 优惠小卷
 **/
class TicketAdapter(var action: (String, Int) -> Unit) : BaseQuickAdapter<TicketEntity, BaseViewHolder>(R.layout.item_ticket) {

    /**
     * The values written into the status field and sent to action: 1 means up, 0 means down.
     */
    companion object {
        const val TYPE_BNT_UP = 1
        const val TYPE_BNT_DOWN = 0
    }

    override fun convert(helper: BaseViewHolder?, item: TicketEntity?) {
        helper?.run {
            val tvTitleName = getView<TextView>(R.id.tv_title_name)
            val tvOperation = getView<TextView>(R.id.tv_operation)
            val tvLimitAmount = getView<TextView>(R.id.tv_limit_amount)
            val tvAllAmount = getView<TextView>(R.id.tv_all_amount)
            val layouPink = getView<LinearLayout>(R.id.layou_pink)
            val tvPinkPrice = getView<TextView>(R.id.tv_pink_price)
            val tvTime = getView<TextView>(R.id.tv_time)
            tvTitleName.text = item?.goods_title
            val clickStatus = item?.status
            // Only status 1 gets the "下架" label with white text on shape_bnt_blue_l. Null or any
            // other value, such as 0 or 2, falls to the "上架" branch.
            if (clickStatus != null && clickStatus == TYPE_BNT_UP) {
                tvOperation.text = "下架"
                tvOperation.setTextColor(Color.WHITE)
                tvOperation.setBackgroundResource(R.drawable.shape_bnt_blue_l)
            } else {
                tvOperation.text = "上架"
                tvOperation.setTextColor(ContextCompat.getColor(mContext, R.color.colorblue))
                tvOperation.setBackgroundResource(R.drawable.shape_bnt_blue)
            }
            // A null item or field is interpolated as the text "null" rather than being left
            // blank.
            tvAllAmount.text = "${item?.stock_amount}张"
            tvLimitAmount.text = "${item?.limit_amount}张"
            tvTime.text = "${item?.start_time} - ${item?.end_time}"
            val pinkStatus = item?.pink_status
            // Only pink_status 0 hides the price block. Null or any other value shows it with the
            // pink_price.
            if (pinkStatus != null && pinkStatus == 0) {
                layouPink.visibility = View.GONE
            } else {
                layouPink.visibility = View.VISIBLE
                tvPinkPrice.text = "¥${item?.pink_price}"
            }

            // The listener is replaced on every bind, so a recycled view acts on its current item.
            // clickStatus is the value read at bind time.
            tvOperation.setOnClickListener {
                // For example, status 1 calls action(id, 0), while status 0 or null calls
                // action(id, 1). Both branches use item!! and throw if the item is null.
                if (clickStatus != null && clickStatus == TYPE_BNT_UP) {
                    action.invoke(item!!.id, TYPE_BNT_DOWN)
                } else {
                    action.invoke(item!!.id, TYPE_BNT_UP)

                }
            }
        }

    }
}
