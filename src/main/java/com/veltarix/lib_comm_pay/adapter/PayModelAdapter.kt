/*
 * Shows payment methods in two row styles chosen by each PayTypeBean's item type. Type 1 uses the
 * footer layout and type 2 uses the pay-method layout. Both binders set a title, a checked or
 * unchecked radio image and an icon picked from item.value, but they write to different view ids
 * because the layouts differ. Only footer rows register a child click on tv_add_or_switch_card,
 * which reaches the host through the adapter's child-click listener. The adapter starts with an
 * empty list, so no rows show until data is supplied.
 */
package com.veltarix.lib_comm_pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.veltarix.lib_comm_pay.R
import com.veltarix.lib_comm_pay.bean.PayTypeBean

class PayModelAdapter :
    BaseMultiItemQuickAdapter<PayTypeBean, BaseViewHolder>(mutableListOf()) {

    /**
     * Maps item type to layout. BaseMultiItemQuickAdapter reads the type from each bean's
     * itemType, and a type with no mapping here has no layout registered.
     */
    init {
        addItemType(2, R.layout.item_order_pay_method)
        addItemType(1, R.layout.item_order_pay_footer)
    }

    override fun convert(helper: BaseViewHolder, item: PayTypeBean) {
        // Rows whose type is neither 1 nor 2 get no binding at all.
        if (helper.itemViewType == 1) {
            itemViewFooter(helper.itemView, item)
            // Registered on every bind, so the add-or-switch-card button in each footer row
            // reports clicks with that row's position.
            helper.addOnClickListener(R.id.tv_add_or_switch_card)
        } else if (helper.itemViewType == 2) {
            itemViewContent(helper.itemView, item)

        }
    }

    /**
     * Binds the footer layout, whose views use the ids tv_pay_title, iv_check and iv_icon.
     */
    private fun itemViewFooter(view: View, item: PayTypeBean) {
        view.findViewById<TextView>(R.id.tv_pay_title).text = item.title
        if (item.isCheck) {
            view.findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_rb_check)
        } else {
            view.findViewById<ImageView>(R.id.iv_check).setImageResource(R.mipmap.ic_rb_uncheck)
        }
        // Picks the icon from the method code. Any code not listed, including null, falls through
        // to the generic bank icon.
        when (item.value) {
            "alipay" -> {
                view.findViewById<ImageView>(R.id.iv_icon).glideLoad(R.mipmap.ic_ali)
            }
            "wxpay" -> {
                view.findViewById<ImageView>(R.id.iv_icon).glideLoad(R.mipmap.ic_wechat)
            }

            "balance" -> {
                // 余额
                view.findViewById<ImageView>(R.id.iv_icon).glideLoad(R.mipmap.ic_balance)
            }

            "bean" -> {
                view.findViewById<ImageView>(R.id.iv_icon).glideLoad(R.mipmap.ic_bean)
            }
            "collection_code_balance" -> {
                // 二维码支付
                view.findViewById<ImageView>(R.id.iv_icon).glideLoad(R.mipmap.ic_pay_qrcode)
            }
            else -> {
                view.findViewById<ImageView>(R.id.iv_icon).glideLoad(R.mipmap.ic_bank)
            }
        }
    }

    /**
     * Binds the pay-method layout, whose views use the ids tv_pay_title_xiao_ge_dou,
     * iv_check_xiao_ge_dou and payIcon instead of the footer ids.
     */
    private fun itemViewContent(view: View, item: PayTypeBean) {
        view.findViewById<TextView>(R.id.tv_pay_title_xiao_ge_dou).text = item.title
        if (item.isCheck) {
            view.findViewById<ImageView>(R.id.iv_check_xiao_ge_dou)
                .setImageResource(R.mipmap.ic_rb_check)
        } else {
            view.findViewById<ImageView>(R.id.iv_check_xiao_ge_dou)
                .setImageResource(R.mipmap.ic_rb_uncheck)
        }
        // Uses the same code-to-icon mapping as the footer binder, so a new method code must be
        // added in both places to get the same icon.
        when (item.value) {
            "alipay" -> {
                view.findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_ali)
            }
            "wxpay" -> {
                view.findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_wechat)
            }

            "balance" -> {
                // 余额
                view.findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_balance)
            }

            "bean" -> {
                view.findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_bean)
            }
            "collection_code_balance" -> {
                // 二维码支付
                view.findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_pay_qrcode)
            }
            else -> {
                view.findViewById<ImageView>(R.id.payIcon).glideLoad(R.mipmap.ic_bank)
            }
        }

    }
}
