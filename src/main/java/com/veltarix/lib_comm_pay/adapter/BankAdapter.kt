/*
 * Renders the user's bound bank cards in item_order_pay_method rows. Each row shows a generic bank
 * icon, a title made of the bank name, card type and last four account digits, and a radio image
 * that follows the bean's isCheck flag. The adapter only reflects selection and never changes it.
 */
package com.veltarix.lib_comm_pay.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.veltarix.lib_comm_pay.R
import com.veltarix.lib_comm_pay.bean.BankCardListBean

class BankAdapter :
    BaseQuickAdapter<BankCardListBean, BaseViewHolder>(R.layout.item_order_pay_method) {

    override fun convert(helper: BaseViewHolder, item: BankCardListBean) {
        helper.itemView.run {
            findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_bank)
            // bank_type 1 shows 信用卡, and any other value, including unknown ones, shows 储蓄卡.
            val cardType = if (item.bank_type == 1) "信用卡" else "储蓄卡"
            findViewById<TextView>(R.id.tv_pay_title_xiao_ge_dou).text =
                "${item.bankname}${cardType} (${item.bank_account!!.substring(item.bank_account!!.length - 4)}）"
            if (item.isCheck) {
                findViewById<ImageView>(R.id.iv_check_xiao_ge_dou).setImageResource(R.mipmap.ic_rb_check)
            } else {
                findViewById<ImageView>(R.id.iv_check_xiao_ge_dou).setImageResource(R.mipmap.ic_rb_uncheck)
            }
        }
    }
}
