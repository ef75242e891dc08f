/*
 * Shows each staff red list entry as a single title in item_staff_red, the same row layout and
 * binding as SalaryAdapter but over StaffRedListEntity data.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.StaffRedListEntity

class StaffRedAdapter :
    BaseQuickAdapter<StaffRedListEntity.DataBean, BaseViewHolder>(R.layout.item_staff_red) {


    override fun convert(helper: BaseViewHolder?, item: StaffRedListEntity.DataBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.txt_title, item.title)

    }
}
