/*
 * Fills an earnings record row in one setText chain on the holder: status title, time, rebate,
 * status text, source alliance name and invite code.
 */
package com.norrorel.modulegroup.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.EarningsListEntity

class EarningsListAdapter : BaseQuickAdapter<EarningsListEntity.DataBean, BaseViewHolder>(R.layout.item_earnings_list) {

    override fun convert(helper: BaseViewHolder?, item: EarningsListEntity.DataBean?) {
        helper?.apply {
            if (item != null) {
                setText(R.id.txt_title,item.handle_status_title)
                        .setText(R.id.txt_time,item.create_time)
                        .setText(R.id.txt_money,"+"+item.rebate)
                        .setText(R.id.txt_state,item.status_text)
                        .setText(R.id.txt_name,item.source_alliance_name)
                        .setText(R.id.txt_code,"邀请码："+item.source_alliance_invite_code)
            }
        }

    }
}
