/*
 * Binds bank cards for a single-choice picker: each row shows a selection icon driven by isSelect
 * and the bank name with the card's last four digits. The entities' isSelect flags are the shared
 * state: onSelect and clearSelect rewrite them and redraw the list, and getSelectCard reads them
 * back.
 */
package com.norrorel.moduletakeout.shop.advert.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.entity.BankCardEntity

class RechargeBankCardAdapter() : BaseQuickAdapter<BankCardEntity, BaseViewHolder>(R.layout.item_recharge_bank_card) {
    override fun convert(helper: BaseViewHolder?, item: BankCardEntity?) {
        helper!!.getView<ImageView>(R.id.iv_select).isSelected = item!!.isSelect
        helper.setText(R.id.tv_bank_card_name, "${item.bankname}储蓄卡（${getBankCardNo(item.bank_account)}）")
    }

    //获取银行卡后四位
    private fun getBankCardNo(no: String): String {
        // For example, "6222001234" becomes "1234"; an account shorter than four characters is
        // shown whole.
        return if (no.length >= 4) {
            no.substring(no.length - 4, no.length)
        } else {
            no
        }
    }

    //选择卡
    fun getSelectCard(): BankCardEntity? {
        var isSelectCard: BankCardEntity? = null
        // The scan never stops early, so if several rows were flagged the last one wins; it
        // returns null when none is flagged.
        data.forEach {
            if (it.isSelect) {
                isSelectCard = it
            }
        }
        return isSelectCard
    }

    //清除所有选择
    fun clearSelect() {
        data.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    //根据下标设置选择状态
    fun onSelect(pos: Int) {
        // Tapping the row that is already selected does nothing and skips the redraw.
        if (data[pos].isSelect) {
            return
        }
        for (i in 0 until data.size) {
            data[i].isSelect = i == pos
        }
        notifyDataSetChanged()
    }
}
