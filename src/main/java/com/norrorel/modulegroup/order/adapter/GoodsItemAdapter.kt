/*
 * Binds one goods line read-only. It shows the name with quantity and unit, the count and the
 * price, and hides the unit and add/subtract controls. The constructor flag is passed straight to
 * `setCanLeftSwipe` on every bind.
 */
package com.norrorel.modulegroup.order.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.widget.AddSubtractView
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.order.entity.GoodsDetail

class GoodsItemAdapter(private val canRightSwipe: Boolean = true) : BaseQuickAdapter<GoodsDetail.GoodsDetailItem, BaseViewHolder>(R.layout.item_combo_goods_details) {
    override fun convert(helper: BaseViewHolder?, item: GoodsDetail.GoodsDetailItem?) {
        val tvName = helper!!.getView<TextView>(R.id.tv_name)
        val tvNub = helper.getView<TextView>(R.id.tv_nub)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        // For title "Tea", num 2 and unit "box", this gives "Tea(2box)". Any null field is printed
        // as "null".
        tvName.text = item?.title + '(' + item?.num + item?.unit + ')'
        // For count 3 and unit "box", this shows "x3box".
        tvNub.text = "x" + item?.count + item?.unit
        tvPrice.text = "¥" + item?.price
        // Set explicitly on every bind, so the count is always shown regardless of the layout's
        // default.
        tvNub.visibility = View.VISIBLE
        helper.itemView.run {
            findViewById<EasySwipeMenuLayout>(R.id.esm).setCanLeftSwipe(canRightSwipe)
            findViewById<TextView>(R.id.tvUnit).visibility = View.GONE
            findViewById<AddSubtractView>(R.id.tvAddSub).visibility = View.GONE
            // Clears the row background on every bind.
            findViewById<LinearLayout>(R.id.llItemRoot).background = null
        }
    }
}
