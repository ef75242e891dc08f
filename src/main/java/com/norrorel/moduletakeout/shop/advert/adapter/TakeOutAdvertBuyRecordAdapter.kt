/*
 * Binds advert purchase records into rows showing a review-status label, the creation time, the
 * paid amount and, only when present, a re-application time. Each row is filled from its own
 * entity alone, and status is parsed as an integer to pick the label.
 */
package com.norrorel.moduletakeout.shop.advert.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertBuyRecordEntity

class TakeOutAdvertBuyRecordAdapter constructor(resLayoutId: Int, data: List<TakeOutAdvertBuyRecordEntity>?) :
        BaseQuickAdapter<TakeOutAdvertBuyRecordEntity, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: TakeOutAdvertBuyRecordEntity?) {
        // Maps -1 to rejected, 0 to awaiting payment, 1 to awaiting review and 2 to approved; any
        // other value sets no text, and a status that is not an integer makes toInt throw.
        when (item!!.status.toInt()) {
            -1 -> {
                helper.setText(R.id.tv_check_status, "未通过")

            }
            0 -> {
                helper.setText(R.id.tv_check_status, "待支付")

            }
            1 -> {
                helper.setText(R.id.tv_check_status, "待审核")

            }
            2 -> {
                helper.setText(R.id.tv_check_status, "通过")

            }
        }

        helper.setText(R.id.tv_time, "订单创建时间:  ${item.create_time}")
        helper.setText(R.id.tv_order_price, "付款金额:  ${item.pay_fee}元")
        //设置申请时间
        val tv_update_time = helper.getView<TextView>(R.id.tv_update_time)
        // Visibility is set in both branches because row views are reused, so a hidden time row
        // must be shown again when the next item has a value.
        if (!TextUtils.isEmpty(item.update_time)) {
            tv_update_time.visibility = View.VISIBLE
            tv_update_time.text = "重新申请时间:  ${item.update_time}"
        } else {
            tv_update_time.visibility = View.GONE
        }
    }
}
