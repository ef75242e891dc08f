/*
 * Binds one area-earnings entry into its row by finding views on the row's item view. It shows the
 * two totals as supplied and puts the shop title after a fixed label.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.HxbBillAreaEntity

class EarningsAreaAdapter : BaseQuickAdapter<HxbBillAreaEntity.S3Bean, BaseViewHolder>(R.layout.item_hxb_bill_area) {
    override fun convert(helper: BaseViewHolder?, item: HxbBillAreaEntity.S3Bean?) {
        // Returns before touching any view if either argument is null, so the row stays as it was
        // last bound.
        if (item == null || helper ==null)return
        helper.itemView.apply {
            findViewById<TextView>(R.id.txt_name1).text = item.total
            findViewById<TextView>(R.id.txt_name2).text = item.total2
            findViewById<TextView>(R.id.txt_name3).text = "店铺名称："+item.shop_title

        }

    }

}
