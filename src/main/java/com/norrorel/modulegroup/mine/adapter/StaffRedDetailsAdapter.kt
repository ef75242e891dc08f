/*
 * Binds each string item to the txt view of a red packet detail row, with no click handling or
 * extra formatting.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R

/**
 * 员工红包明细
 */
class StaffRedDetailsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_staff_red_detail){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.txt, item)
    }

}
