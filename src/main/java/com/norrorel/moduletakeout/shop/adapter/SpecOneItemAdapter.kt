/*
 * Shows one spec item as a text cell with its sku_info_title. It serves as the inner grid adapter
 * of SpecOneAdapter and has no click handling of its own.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity

class SpecOneItemAdapter: BaseQuickAdapter<SpecOneEntity.Attrdata, BaseViewHolder>(R.layout.item_sprc_one) {
    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity.Attrdata?) {
        helper!!.apply {
            val tvName = getView<TextView>(R.id.tv_sizi_name)
            tvName.text = item?.sku_info_title

        }
    }
}
