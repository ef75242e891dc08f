/*
 * Binds each unit name string into a list row with only a delete button, whose clicks reach the
 * hosting screen as item-child clicks by row position.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R

class AllianceUnitAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_alliance_unit) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.apply {
            if (item != null) {
                setText(R.id.txt_name,item)
                addOnClickListener(R.id.img_del)
            }
        }


    }
}
