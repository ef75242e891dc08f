/*
 * Fills a balance-detail row with the income, balance, withdrawal and date text of one
 * CheckingEntity.
 */
package com.norrorel.modulemain.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulemain.R
import com.norrorel.modulemain.mine.entity.CheckingEntity

/**
 *
 * 余额明细
 */

class CheckingAdapter :
        BaseQuickAdapter<CheckingEntity, BaseViewHolder>(R.layout.item_checking) {

    override fun convert(helper: BaseViewHolder?, item: CheckingEntity?) {
        // Nothing is bound when the holder is null. A null item sets all four texts to null, which
        // leaves the views empty.
        if (helper != null) {
            val tv_income=helper.getView<TextView>(R.id.tv_income)
            val tv_balance=helper.getView<TextView>(R.id.tv_balance)
            val tv_withdrawal=helper.getView<TextView>(R.id.tv_withdrawal)
            val tv_time=helper.getView<TextView>(R.id.tv_time)

            tv_income.text=item?.income

            tv_balance.text=item?.balance
            tv_withdrawal.text=item?.withdrawal

            tv_time.text=item?.create_day
        }
    }

}
