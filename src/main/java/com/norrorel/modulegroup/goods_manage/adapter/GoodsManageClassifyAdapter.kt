/*
 * Shows goods classification tabs as radio buttons, each checked according to its item's check
 * flag. Clicks go to the child click listener, and changeCheck moves the single selection.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.widget.RadioButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.ListGoodsBean

class GoodsManageClassifyAdapter :
    BaseQuickAdapter<ListGoodsBean, BaseViewHolder>(R.layout.item_activity_manage_classify) {

    /**
     * Index of the item checked last, starting at the first item.
     */
    private var lastIndex = 0

    override fun convert(helper: BaseViewHolder?, item: ListGoodsBean?) {
        if (helper != null && item != null) {
            helper.itemView.findViewById<RadioButton>(R.id.rbNav).text = item.title
            helper.itemView.findViewById<RadioButton>(R.id.rbNav).isChecked = item.check
            helper.addOnClickListener(R.id.rbNav)
        }
    }

    /**
     * Unchecks the previous item, checks the new one and refreshes the whole list. For example,
     * with lastIndex 0, changeCheck(2) leaves only item 2 checked and sets lastIndex to 2. Both
     * indices must lie within data.
     */
    fun changeCheck(position: Int) {
        data[lastIndex].check = false
        data[position].check = true
        notifyDataSetChanged()
        lastIndex = position
    }

}
