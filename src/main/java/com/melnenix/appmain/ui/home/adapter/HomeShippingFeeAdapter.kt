/*
 * Shows delivery options by delivery_name with a check icon that reflects isClick, and checks the
 * first row by default when nothing is selected; taps on iv_click_et_feel are forwarded to the
 * child-click listener, which decides what editing happens.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.home.bean.ShippingFeeBean

/**
 * 商家设置配送费用
 */
class HomeShippingFeeAdapter : BaseQuickAdapter<ShippingFeeBean, BaseViewHolder>(R.layout.item_shipping_fee) {
    override fun convert(helper: BaseViewHolder?, item: ShippingFeeBean?) {
        helper!!.setText(R.id.tv_shipping_fee_name,item!!.delivery_name)

        helper.addOnClickListener(R.id.iv_click_et_feel)
        val iv_select_shipping_fee = helper.getView(R.id.iv_select_shipping_fee) as ImageView
        // The first row is flagged selected when no row is selected yet, so its check icon then
        // shows the selected image.
        if (helper.adapterPosition == 0 && data.none { it.isClick == true }) {
            item.isClick = true
        }
        // Both branches set the drawable on every bind, so a recycled row never keeps the previous
        // row's check state.
        if (item.isClick == false) {
            iv_select_shipping_fee.setImageDrawable(helper.itemView.resources.getDrawable(R.mipmap.pay_btn_check_n))
        } else {
            iv_select_shipping_fee.setImageDrawable(helper.itemView.resources.getDrawable(R.mipmap.pay_btn_check_s))
        }
    }
}
