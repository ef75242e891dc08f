/*
 * Shows a list of strings as rows of the item_apply_withdrawal_info layout, with the list handed
 * to the base adapter when constructed.
 */
package com.melnenix.appmain.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R

//提现信息，说明
class MyApplyWithdrawalInfoAdapter(var list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_apply_withdrawal_info, list) {

    override fun convert(helper: BaseViewHolder?, item: String?) {

    }

}
