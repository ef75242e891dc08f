/*
 * Shows goods labels as tappable chips whose selected state lives in each label's is_selected
 * field (1 means selected). Tapping a chip flips that field and rebinds the row, so the colours
 * follow the data. getCheckedCount and getSlectedID read the same flags across the whole data
 * list, so they reflect every tap made so far.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EditGoodsEntity

class EditGoodsLabelAdapter : BaseQuickAdapter<EditGoodsEntity.Label, BaseViewHolder>(R.layout.item_edit_goods_label) {
    
    override fun convert(helper: BaseViewHolder?, item: EditGoodsEntity.Label?) {
        val tv = helper!!.getView<TextView>(R.id.tv_name)
        tv.text = item!!.tag_title
        // Selected chips get a black background with white text; all others get a bordered
        // background with grey text.
        if (item.is_selected == 1) {
            tv.setBackgroundResource(R.drawable.shape_black_bg_r4)
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            tv.setBackgroundResource(R.drawable.shape_text_order_black)
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color666))
        }
        helper.getView<TextView>(R.id.tv_name)?.setOnClickListener {
            if (item.is_selected == 1) {
                item.is_selected = 0
            } else {
                item.is_selected = 1
            }
            // Rebinding this row redraws it from the flipped is_selected, so the colour change
            // comes from the data and not from editing the view here.
            notifyItemChanged(helper.adapterPosition)
        }
    }

    fun getCheckedCount(): Int {
        val checkedItems = data.filter { it.is_selected == 1 }
        return checkedItems.size
    }

    /**
     * Joins the ids of selected labels with commas in list order, for example ids 3 and 7 give
     * "3,7".
     */
    fun getSlectedID(): String{
        var selectID = ""
        // Returning early keeps the trailing-comma trim below from running on an empty string,
        // where length - 1 would be -1.
        if (this.getCheckedCount() == 0){
            return ""
        }
        for (item in data){
            if (item.is_selected == 1){
                selectID += item.id.toString() + ","
            }
        }
        selectID = selectID.substring(0, selectID.length - 1);
        return selectID
    }
}
