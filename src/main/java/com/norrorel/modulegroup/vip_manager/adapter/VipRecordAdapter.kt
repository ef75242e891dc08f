/*
 * Fills each item_vip_record row with a record's title, coin change and creation time, passing
 * each value to its TextView as it comes from the entity.
 */
package com.norrorel.modulegroup.vip_manager.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.vip_manager.entity.VipRecordEntity

class VipRecordAdapter : BaseQuickAdapter<VipRecordEntity.DataBean, BaseViewHolder>(R.layout.item_vip_record) {

    override fun convert(helper: BaseViewHolder, item: VipRecordEntity.DataBean?) {
        helper.itemView.run {
            // The !! throws on a null item before any view is set, and lets the next two lines use
            // item without further checks.
            findViewById<TextView>(R.id.vip_record_adapter_title).text = item!!.title
            findViewById<TextView>(R.id.vip_record_adapter_money).text = item.coin_change
            findViewById<TextView>(R.id.vip_record_adapter_time).text = item.create_time
        }
    }
}
