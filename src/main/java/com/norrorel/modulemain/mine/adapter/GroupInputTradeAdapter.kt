/*
 * Binds one item row of a group-buy package: the title, the price after "¥" and the quantity after
 * "x". A price of 12.5 and a num of 2 show "¥12.5" and "x2". Rows with a null holder or item are
 * left as they were.
 */
package com.norrorel.modulemain.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.GroupInputTradeEntity

/**
 *
 * 餐单item
 */

class GroupInputTradeAdapter :
        BaseQuickAdapter<GroupInputTradeEntity.PackageDetailBean.DataBean, BaseViewHolder>(R.layout.item_group_input_grade) {


    override fun convert(helper: BaseViewHolder?, item: GroupInputTradeEntity.PackageDetailBean.DataBean?) {
        if (helper != null && item != null) {
            with(helper.itemView) {
                findViewById<TextView>(R.id.tv_name).text = item.title
                findViewById<TextView>(R.id.tv_price).text = "¥${item.price}"
                findViewById<TextView>(R.id.tv_nub).text = "x${item.num}"
            }
        }
    }

}
