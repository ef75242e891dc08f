/*
 * Binds each advert purchase record to one list row, mapping the numeric status to a status label,
 * showing the creation time and paid amount behind fixed prefixes, and showing the reapply time
 * only when the record has one. The adapter base calls convert once per row it draws, handing it a
 * reused holder.
 */
package com.norrorel.modulegroup.shop.advert.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertBuyRecordEntity

/**
 * 我的广告申请记录
 * */
class GroupAdvertBuyRecordAdapter(resLayoutId: Int, data: List<GroupAdvertBuyRecordEntity>?)
    : BaseQuickAdapter<GroupAdvertBuyRecordEntity, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: GroupAdvertBuyRecordEntity?) {
        // Only 0, 1, 2 and -1 set the label; any other value sets no text on tv_check_status. The
        // item is force-unwrapped, so a null row throws here.
        when (item!!.status.toInt()) {
            0 -> helper.setText(R.id.tv_check_status, "待支付") //0 待支付
            1 -> helper.setText(R.id.tv_check_status, "待审核") //1 待审核
            2 -> helper.setText(R.id.tv_check_status, "通过") //2 通过
            -1 -> helper.setText(R.id.tv_check_status, "未通过") // -1 未通过
        }
        helper.setText(R.id.tv_time, "订单创建时间:  ${item.create_time}")
        helper.setText(R.id.tv_order_price, "付款金额:  ${item.pay_fee}元")
        val tvTime = helper.getView<TextView>(R.id.tv_update_time)
        // Visibility is set in both branches because the holder is reused. A row without
        // update_time must hide a line that an earlier row may have shown.
        if (!TextUtils.isEmpty(item.update_time)) {
            tvTime.visibility = View.VISIBLE
            tvTime.text = "重新申请时间:  ${item.update_time}"
        } else {
            tvTime.visibility = View.GONE
        }

    }
}
