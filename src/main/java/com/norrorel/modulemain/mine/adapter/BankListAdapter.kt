/*
 * Shows each supported bank's name in a list row, with the first list passed through the
 * constructor; a null item throws at the non-null assertion.
 */
package com.norrorel.modulemain.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.SelectBankCodeEntity

/**
 *支持银行列表
 */
class BankListAdapter(data: List<SelectBankCodeEntity>?) :
        BaseQuickAdapter<SelectBankCodeEntity, BaseViewHolder>(R.layout.item_bank_list, data) {
    override fun convert(helper: BaseViewHolder, item: SelectBankCodeEntity?) {
        helper.setText(R.id.tv_bank_name, item!!.bank_name)
    }
}
