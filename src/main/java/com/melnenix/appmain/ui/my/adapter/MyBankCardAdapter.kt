/*
 * Binds bank card beans to item_bank_card rows. Each row shows the bank name and a masked number
 * built from the card's last four characters.
 */
package com.melnenix.appmain.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.my.bean.BankCradListBean

/**
 *银行卡适配器
 */
class MyBankCardAdapter : BaseQuickAdapter<BankCradListBean, BaseViewHolder>(R.layout.item_bank_card) {
    override fun convert(helper: BaseViewHolder?, item: BankCradListBean?) {
        helper!!.setText(R.id.tv_bank_card_name, item!!.bank_name)
        // For example, "6222000012345678" keeps "5678". card_no must be non-null and at least four
        // characters long, or substring throws.
        var card_no = item.card_no!!.substring(item.card_no!!.length - 4)
        helper.setText(R.id.tv_bank_card_num, "**** **** **** " + card_no)
    }

}
