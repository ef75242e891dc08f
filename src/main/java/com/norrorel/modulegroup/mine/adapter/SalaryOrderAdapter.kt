/*
 * Fills a salary order row with its number, status text, title, fee text and creation time,
 * copying each field as it comes without formatting.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.SalaryOrderEntity

class SalaryOrderAdapter :
    BaseQuickAdapter<SalaryOrderEntity.DataBean, BaseViewHolder>(R.layout.item_salary_order) {


    /**
     * No child clicks are registered here, so only whole-row item clicks can reach the owner.
     */
    override fun convert(helper: BaseViewHolder?, item: SalaryOrderEntity.DataBean?) {
        if (helper == null || item == null) return

        helper.itemView.findViewById<TextView>(R.id.txt_number).text = item.num
        helper.itemView.findViewById<TextView>(R.id.txt_state).text = item.status_text
        helper.itemView.findViewById<TextView>(R.id.txt_content).text = item.title
        helper.itemView.findViewById<TextView>(R.id.txt_money).text = item.fee_text
        helper.itemView.findViewById<TextView>(R.id.txt_time).text = item.create_time

    }
}
