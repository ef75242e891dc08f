/*
 * Shows each entry's name in an item_vip_top row and registers the delete and edit views as child
 * click targets, so taps on them reach the adapter's child-click listener.
 */
package com.norrorel.modulegroup.vip_manager.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.vip_manager.entity.VipTopListEntity

class VipTopAdapter : BaseQuickAdapter<VipTopListEntity.DataBean, BaseViewHolder>(R.layout.item_vip_top) {

    override fun convert(helper: BaseViewHolder, item: VipTopListEntity.DataBean?) {
        helper.itemView.run {
            // A null item sets null text instead of throwing, and TextView shows that as empty.
            findViewById<TextView>(R.id.top_adapter_name).text = item?.name
            helper.addOnClickListener(R.id.top_adapter_del)
            helper.addOnClickListener(R.id.top_adapter_edit)
        }
    }
}
