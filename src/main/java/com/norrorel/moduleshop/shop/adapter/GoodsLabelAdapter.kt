/*
 * Renders category labels as a single-choice row, each showing its name and count and styled by
 * the item's isSelect flag. A tap reports the label's type and position through action. It then
 * clears isSelect on every item, sets it on the tapped position and redraws the list, so one label
 * is marked after any tap.
 */
package com.norrorel.moduleshop.shop.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsLabelEntity

class GoodsLabelAdapter(val action: (Int, Int) -> Unit) : BaseQuickAdapter<GoodsLabelEntity, BaseViewHolder>(R.layout.item_shop_goods_manage_label) {

    override fun convert(helper: BaseViewHolder?, item: GoodsLabelEntity?) {
        helper!!
        val layoutBg = helper.getView<LinearLayout>(R.id.layou_bg)
        val tvNub = helper.getView<TextView>(R.id.tv_nub)
        val tvName = helper.getView<TextView>(R.id.tv_name)

        tvName.text = item?.type_name
        tvNub.text = item?.type_num

        item!!
        if (item.isSelect) {
            tvName.setTextColor(Color.WHITE)
            layoutBg.setBackgroundResource(R.drawable.m_shape_goods_label_blue_checked)
            tvNub.setBackgroundResource(R.drawable.shape_round_w)
        } else {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray))
            layoutBg.setBackgroundResource(R.drawable.shape_999_r4_s1)
            tvNub.setBackgroundResource(R.drawable.m_shape_round_l)
        }

        layoutBg.setOnClickListener {
            // action runs before the flags change, so inside the callback the data still shows the
            // previous selection.
            action(item.type, helper.adapterPosition)
            for (index in data.indices) {
                data[index].isSelect = false
            }
            // Reads the holder's position at tap time rather than a value saved during binding.
            data[helper.adapterPosition].isSelect = true
            // A full refresh is needed because the previously selected row, wherever it sits, must
            // also be redrawn unselected.
            notifyDataSetChanged()
        }

    }


}
