/*
 * Shows each salary list entry as a single title in the item_staff_red row layout, the same layout
 * StaffRedAdapter uses.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.SalaryListEntity

class SalaryAdapter :
    BaseQuickAdapter<SalaryListEntity.DataBean, BaseViewHolder>(R.layout.item_staff_red) {


    override fun convert(helper: BaseViewHolder?, item: SalaryListEntity.DataBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.txt_title, item.title)

    }
}
