/*
 * Renders the category chips, each with a name and a count, and keeps the selection in the
 * isSelect flag of the entries themselves. A tap reports the chip's type and position to the
 * callback, then makes that chip the only selected one and redraws the whole list.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsLabelEntity

class GoodsLabelAdapter(val action: (type: String,postion: Int) -> Unit) : BaseQuickAdapter<GoodsLabelEntity, BaseViewHolder>(R.layout.item_goods_manage_label) {
    override fun convert(helper: BaseViewHolder?, item: GoodsLabelEntity?) {
        val  layoutBg = helper!!.getView<LinearLayout>(R.id.layou_bg)
        val tvNub = helper.getView<TextView>(R.id.tv_nub)
        val tvName = helper.getView<TextView>(R.id.tv_name)

        tvName.text = item?.type_name
        tvNub.text = item?.type_num

        // A selected chip gets white text on the filled background and a white count badge, while
        // the others use the outlined style with blue text.
        if(item!!.isSelect){
            tvName.setTextColor(Color.WHITE)
            layoutBg.setBackgroundResource(R.drawable.shape_bnt_blue_l)
            tvNub.setBackgroundResource(R.drawable.shape_round_w)
        }else{
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.colorblue))
            layoutBg.setBackgroundResource(R.drawable.shape_bnt_blue)
            tvNub.setBackgroundResource(R.drawable.shape_round_l)
        }

        layoutBg.setOnClickListener {
            // The callback runs before the flags are reset, so at that moment data still holds the
            // previous selection.
            action.invoke(item.type,helper.adapterPosition)
            for(s in data){
                s.isSelect = false
            }
            data[helper.adapterPosition].isSelect = true
            notifyDataSetChanged()
        }


    }
}
