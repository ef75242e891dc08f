/*
 * Lists payment methods in one layout and keeps a single checked row. convert draws each row's
 * title, radio image and icon. changeCheck moves the check mark by clearing the previously checked
 * index and setting the new one. The title is the bank name when it is present and non-empty, and
 * otherwise the method's title.
 */
package com.veltarix.lib_comm_pay.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.veltarix.lib_comm_pay.R
import com.veltarix.lib_comm_pay.bean.PayTypeBean

class PayTypeAdapter :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(R.layout.new_order_pay_method_item) {

    /**
     * A null item leaves the recycled row's views as they were.
     */
    override fun convert(helper: BaseViewHolder, item: PayTypeBean?) {
        item?.let {
            helper.setText(
                R.id.tvPayTitle,
                if (item.bankname.isNullOrEmpty()) item.title else item.bankname
            )
            if (item.isCheck) {
                helper.setImageResource(R.id.ivCheck, R.mipmap.ic_rb_check)
            } else {
                helper.setImageResource(R.id.ivCheck, R.mipmap.ic_rb_uncheck)
            }
            // Unlisted method codes, including null, show the generic bank icon.
            when (item.value) {
                "alipay" -> {
                    helper.setImageResource(R.id.ivIcon, R.mipmap.ic_ali)
                }
                "wxpay" -> {
                    helper.setImageResource(R.id.ivIcon, R.mipmap.ic_wechat)
                }

                "balance" -> {
                    // 余额
                    helper.setImageResource(R.id.ivIcon, R.mipmap.ic_balance)
                }

                "bean" -> {
                    helper.setImageResource(R.id.ivIcon, R.mipmap.ic_bean)
                }
                "collection_code_balance" -> {
                    // 二维码支付
                    helper.setImageResource(R.id.ivIcon, R.mipmap.ic_pay_qrcode)
                }
                else -> helper.setImageResource(R.id.ivIcon, R.mipmap.ic_bank)
            }
        }
    }

    /**
     * Starts at 0, so the first changeCheck always clears item 0. The index is updated only by
     * changeCheck and is not reset when the data changes.
     */
    private var lastCheckPosition: Int = 0

    /**
     * For example, with lastCheckPosition 0 and position 2, item 0 is unchecked, item 2 is
     * checked, the index becomes 2 and the whole list is redrawn. Both indexes must lie within
     * data, otherwise an IndexOutOfBoundsException is thrown. With empty data, nothing happens.
     */
    fun changeCheck(position: Int) {
        if (data.isNotEmpty()) {
            data[lastCheckPosition].isCheck = false
            data[position].isCheck = true
            lastCheckPosition = position
            notifyDataSetChanged()
        }
    }
}
