/*
 * Binds each spec row of a goods list to the item_special_goods_spec layout. It fills in the
 * title, the minimum purchase count and the discount count, and writes a stock line whose text
 * depends on whether the stock value is missing, negative or non-negative.
 */
package com.norrorel.moduletakeout.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity

class SpecialGoodsSpecAdapter : BaseQuickAdapter<EditSpecEntity, BaseViewHolder>(R.layout.item_special_goods_spec) {
    override fun convert(helper: BaseViewHolder?, item: EditSpecEntity?) {
        helper!!.setText(R.id.tv_spec, item?.sku_title)
        // The two count lines put the nullable values straight into the template, so a null item
        // or field shows the literal text null inside the label.
        helper.setText(R.id.tv_discount_num, "起购数量：${item?.sku_least_num}份")
        helper.setText(R.id.tv_discount_limit_num, "折扣数量：${item?.sku_discount_num}份")
        val stock = item?.sku_stock
        // A null stock clears tv_stock; zero counts as
        // real stock and prints as the number.
        if (stock != null) {
            // a negative stock means unlimited
            if (stock >= 0) {
                helper.setText(R.id.tv_stock, "库存数量：${item?.sku_stock}")
            } else {
                helper.setText(R.id.tv_stock, "库存数量：无限")
            }
        } else {
            helper.setText(R.id.tv_stock, "")
        }
    }

}
