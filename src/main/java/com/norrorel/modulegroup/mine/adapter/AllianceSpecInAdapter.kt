/*
 * Binds the entries of one spec: each SpecBean shows its key and the first of its options as the
 * value. The key, the value and the delete icon are all child-click targets, so the host handles
 * editing and removal per entry.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity

/**
 *  联盟商家 模块 - 规格内容适配器 AllianceSpecInAdapter
 */
class AllianceSpecInAdapter : BaseQuickAdapter<AllianceSpecEntity.SpecBean, BaseViewHolder>(R.layout.item_alliance_spec_in) {

    override fun convert(helper: BaseViewHolder?, item: AllianceSpecEntity.SpecBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.txt_key, item.k)
            .run {
                // A null or empty options list shows an empty value instead of indexing into it;
                // for options ["红", "蓝"] only "红" is shown.
                if (item.options == null) setText(R.id.txt_value, "")
                else setText(R.id.txt_value, if (item.options.size == 0) "" else item.options[0])
            }

        helper.addOnClickListener(R.id.img_del)
        helper.addOnClickListener(R.id.txt_key)
        helper.addOnClickListener(R.id.txt_value)
    }
}
