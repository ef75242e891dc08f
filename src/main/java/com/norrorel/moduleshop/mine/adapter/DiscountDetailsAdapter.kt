/*
 * Shows one row per use of a coupon, binding the customer id, nickname, order number and use time
 * of each record as plain text. Rows have no click handling, and null fields show as empty text.
 */
package com.norrorel.moduleshop.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.mine.entity.DiscountDetailsEntity

class DiscountDetailsAdapter :
    BaseQuickAdapter<DiscountDetailsEntity.DiscountList, BaseViewHolder>(R.layout.item_shop_disconut_detail) {


    override fun convert(helper: BaseViewHolder?, item: DiscountDetailsEntity.DiscountList?) {
        helper?.apply {
            val tv_id = getView<TextView>(R.id.tv_id)
            val tv_name = getView<TextView>(R.id.tv_name)
            // The view with id tv_nub holds the order number here.
            val tv_number = getView<TextView>(R.id.tv_nub)
            val tv_time = getView<TextView>(R.id.tv_time)

            tv_id.text = item?.custom_uid
            tv_name.text = item?.nick_name
            tv_number.text = item?.order_bn
            tv_time.text = item?.use_time

        }
    }
}
