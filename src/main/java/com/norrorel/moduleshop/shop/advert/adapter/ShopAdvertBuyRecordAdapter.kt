/*
 * Binds one advert purchase record to a list row. The numeric status becomes a status label, and
 * the creation time and paid amount get fixed prefixes. The reapply time line appears only when
 * that time is non-empty.
 */
package com.norrorel.moduleshop.shop.advert.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertBuyRecordEntity

/**
 *  广告申请记录
 */
class ShopAdvertBuyRecordAdapter(resLayoutId: Int, data: List<ShopAdvertBuyRecordEntity>?) :
    BaseQuickAdapter<ShopAdvertBuyRecordEntity, BaseViewHolder>(resLayoutId, data) {


    override fun convert(helper: BaseViewHolder, item: ShopAdvertBuyRecordEntity?) {

        // Status arrives as a numeric string. The values -1, 0, 1 and 2 map to fixed labels, and
        // any other number leaves the label as it is. Integer.parseInt throws
        // NumberFormatException on non-numeric text.
        when (Integer.parseInt(item!!.status)) {
            -1 -> helper.setText(R.id.tv_check_status, "未通过")
            0 -> helper.setText(R.id.tv_check_status, "待支付")
            1 -> helper.setText(R.id.tv_check_status, "待审核")
            2 -> helper.setText(R.id.tv_check_status, "通过")
            else -> {
            }
        }
        helper.setText(R.id.tv_time, "订单创建时间:  " + item.create_time)
        helper.setText(R.id.tv_order_price, "付款金额:  " + item.pay_fee + "元")

        val tvTime = helper.getView<TextView>(R.id.tv_update_time)
        // Visibility is set in both branches because rows are recycled, so a row hidden for one
        // record is shown again for the next.
        if (!TextUtils.isEmpty(item.update_time)) {
            tvTime.visibility = View.VISIBLE
            tvTime.text = "重新申请时间:  " + item.update_time
        } else {
            tvTime.visibility = View.GONE
        }
    }
}
