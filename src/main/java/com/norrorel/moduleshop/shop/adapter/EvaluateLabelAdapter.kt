/*
 * Shows comment-type filter labels with counts and keeps one label selected. The selection lives
 * in a Boolean list that is supplied through setmIsClicks and indexed by adapter position. Tapping
 * a label marks only that label, redraws every row and passes its comment_type to the caller's
 * action.
 */
package com.norrorel.moduleshop.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.EvaluateHeadEntity

class EvaluateLabelAdapter(val action:(comment_type:Int)->Unit):
    BaseQuickAdapter<EvaluateHeadEntity.Comment_type_count, BaseViewHolder>(R.layout.item_shop_evaluate_label) {
    /**
     * Null until setmIsClicks is called; while it is null, rows show their text but get no colors
     * and no click listener. It needs at least one flag per item.
     */
    private var isClicks
            : ArrayList<Boolean>? = null
    override fun convert(helper: BaseViewHolder?, item: EvaluateHeadEntity.Comment_type_count?) {
        val name = helper!!.getView<TextView>(R.id.tv_name)
        // The label whose name equals 全部 shows no count; the others append their count capped at
        // 99, so 120 gives name plus 99+ and 42 gives name plus 42.
        if (item?.comment_type_name == ("全部")) {
            name.text = item.comment_type_name
        } else if (item!!.comment_num > 99) {
            name.text = item.comment_type_name + "99+"
        } else {
            name.text = item.comment_type_name + item.comment_num
        }

        if (isClicks != null) {
            val mIsClick = isClicks!![helper.adapterPosition]
            if (mIsClick) {
                name.setTextColor(Color.parseColor("#ffffff"))
                name.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            } else {
                name.setTextColor(Color.parseColor("#666666"))
                name.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            }
            name.setOnClickListener {
                name.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
                name.setTextColor(Color.parseColor("#ffffff"))
                for (i in 0 until data.size) {
                    if (isClicks != null) {
                        isClicks!!.set(i, false)
                    }
                }
                if (isClicks != null) {
                    isClicks!!.set(helper.adapterPosition, true)
                }
                // Rebinding every row repaints the previously selected label gray; the direct
                // color change above covers only the tapped view until then.
                notifyDataSetChanged()
                //返回传值
                action.invoke(item.comment_type)
            }
        }
    }

    /**
     * Stores the caller's list itself, so changes the caller makes to it later show on the next
     * bind.
     */
    fun setmIsClicks(list: ArrayList<Boolean>) {
        isClicks = list
    }
}
