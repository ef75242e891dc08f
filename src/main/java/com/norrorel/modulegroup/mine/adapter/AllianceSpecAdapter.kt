/*
 * Lists spec templates by name. The delete and edit icons are registered as child clicks for the
 * host.
 */
package com.norrorel.modulegroup.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceSpecEntity

/**
 *  联盟商家 模块 - 规格列表适配器 AllianceSpecAdapter
 */
class AllianceSpecAdapter : BaseQuickAdapter<AllianceSpecEntity, BaseViewHolder>(R.layout.item_alliance_spec) {

    override fun convert(helper: BaseViewHolder?, item: AllianceSpecEntity?) {
        if (helper == null || item == null) return
        helper.setText(R.id.txt_name, item.name)
        // The edit icon shows only when is_used is 0 and is hidden for any other value. The edit
        // click stays registered, but a hidden (GONE) view receives no taps.
        helper.itemView.findViewById<ImageView>(R.id.img_edit).visibility = if (item.is_used == 0) View.VISIBLE else View.GONE
        helper.addOnClickListener(R.id.img_del)
        helper.addOnClickListener(R.id.img_edit)
    }
}
