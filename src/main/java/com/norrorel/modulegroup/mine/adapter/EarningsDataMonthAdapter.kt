/*
 * Shows one entry of the monthly earnings totals as a title and amount pair, using the same row
 * layout and view ids as the overall totals list.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.EarningsListEntity

class EarningsDataMonthAdapter : BaseQuickAdapter<EarningsListEntity.TotalMonthDataBean.ListBeanX, BaseViewHolder>(R.layout.item_earnings_data) {

    override fun convert(helper: BaseViewHolder?, item: EarningsListEntity.TotalMonthDataBean.ListBeanX?) {
        helper?.apply {
            if (item != null) {
                // Both fields are copied as plain strings with no formatting, so any units or
                // currency come from the data itself.
                itemView.apply {
                    findViewById<TextView>(R.id.txt_name).text = item.title
                    findViewById<TextView>(R.id.txt_value).text = item.amount

                }

            }
        }

    }
}
