/*
 * Lists OrderGoods entries as verification records in the combo goods details layout. Each row
 * shows a masked verify code, the update time and a colored status label. Swiping is turned off,
 * and the unit label, the AddSubtractView and the root background are removed, so only those three
 * fields remain.
 */
package com.norrorel.modulegroup.order.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.AddSubtractView
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.OrderDetailsEntity

class VerificAdapter : BaseQuickAdapter<OrderDetailsEntity.OrderGoods, BaseViewHolder>(R.layout.item_combo_goods_details) {
    override fun convert(helper: BaseViewHolder?, item: OrderDetailsEntity.OrderGoods?) {
        // Unlike the other adapters, a null holder throws here instead of being skipped.
        helper!!.let {
            helper.itemView.findViewById<EasySwipeMenuLayout>(R.id.esm).setCanRightSwipe(false)
            helper.itemView.findViewById<EasySwipeMenuLayout>(R.id.esm).setCanLeftSwipe(false)

            val name = helper.getView<TextView>(R.id.tv_name)
            val goodsNub = helper.getView<TextView>(R.id.tv_nub)

            val price = helper.getView<TextView>(R.id.tv_price)

            // Only the last four characters of verify_code are shown, so "12345678" becomes
            // "****5678". A code shorter than four characters is shown whole.
            name.text = "****${item?.verify_code?.let { it.takeLast(4) }}"//verify_code
            goodsNub.text = item?.update_time//update_time

            // Statuses 1 to 5 each set a text and a color, and 3 uses a fixed green instead of a
            // color resource. Any other status, including null, leaves the label's text and color
            // as the recycled row had them.
            when (item?.status) {
                1 -> {
                    price.text = "待支付"
                    price.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                }
                2 -> {
                    price.text = "待核销"
                    price.setTextColor(ContextCompat.getColor(mContext, R.color.colorblue))
                }
                3 -> {
                    price.text = "已完成"
                    price.setTextColor(Color.parseColor( "#00AE57"))
                }
                4 -> {
                    price.text = "已退款"
                    price.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                }
                5 -> {
                    price.text = "待评价"
                    price.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                }
            }

            // These visibility and background changes run on every bind, so a recycled holder
            // always ends up in the same reduced form.
            goodsNub.visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tvUnit).visibility = View.GONE
            helper.itemView.findViewById<AddSubtractView>(R.id.tvAddSub).visibility = View.GONE
            helper.itemView.findViewById<LinearLayout>(R.id.llItemRoot).background = null
        }

    }
}
