/*
 * Fills item_query_account_info rows for a list of strings. The amount text comes from the fixed
 * type flag, not from each item.
 */
package com.melnenix.appmain.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R

/**
 *充值金额列表 | 支出详情列表
 */
class MyQueryAccountInfoAdapter(var list: ArrayList<String>, var type: String) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_query_account_info, list) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Type "1" shows 666 and "2" shows 999. Any other type leaves the amount text as the
        // layout defines it.
        if ("1" == type) {
            helper!!.setText(R.id.tv_spending_money, "666")
        } else if ("2" == type) {
            helper!!.setText(R.id.tv_spending_money, "999")
        }

    }

}
