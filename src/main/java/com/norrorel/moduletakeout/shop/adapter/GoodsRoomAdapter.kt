/*
 * Shows a row of selectable titles, highlighting the entries whose flag is set in a parallel list
 * supplied through setmIsClicks. A tap clears every flag, marks the tapped position and redraws
 * the list. It then reports the entry's id and its children, or null, to action, so the owner can
 * load the next level.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsRoomEntity

class GoodsRoomAdapter(val action: (String, List<GoodsRoomEntity>?) -> Unit) :
    BaseQuickAdapter<GoodsRoomEntity, BaseViewHolder>(R.layout.item_picture_name) {
    /**
     * Selection flags are indexed by adapter position. The list must be at least as long as data,
     * because both convert and the click loop index into it.
     */
    private var isClicks: ArrayList<Boolean>? = null

    override fun convert(helper: BaseViewHolder?, item: GoodsRoomEntity?) {
        val name: TextView = helper!!.getView(R.id.tv_name)
        name.text = item!!.title
        // Until the flags are set, titles get no colours and no click handler.
        if (isClicks != null) {
            if (isClicks!![helper.adapterPosition]) {
                name.setTextColor(Color.parseColor("#ffffff"))
                name.setBackgroundResource(R.drawable.shape_picture_bg_blue)
            } else {
                name.setTextColor(Color.parseColor("#666666"))
                name.setBackgroundResource(R.drawable.shape_picture_bg_gray)
            }
            name.setOnClickListener {
                name.setBackgroundResource(R.drawable.shape_picture_bg_blue)
                // Example: with three entries and a tap on the second, the flags become false,
                // true, false, and notifyDataSetChanged then rebinds every row with the matching
                // colours.
                for (i in 0 until data.size) {
                    isClicks?.set(i, false)
                }
                isClicks?.set(helper.adapterPosition, true)
                notifyDataSetChanged()
                if (item.childen != null) {
                    action(item.id, item.childen)
                } else {
                    action(item.id, null)
                }
            }
        }
    }

    fun setmIsClicks(list: ArrayList<Boolean>) {
        this.isClicks = list
    }
}
