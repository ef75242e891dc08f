/*
 * Lists a goods item's SKUs with their price, title and stock. A negative stock is shown as
 * unlimited text instead of a number.
 */
package com.norrorel.moduletakeout.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity

class GoodsSpecAdapter : BaseQuickAdapter<EditSpecEntity, BaseViewHolder>(R.layout.item_goods_spec) {
    override fun convert(helper: BaseViewHolder?, item: EditSpecEntity?) {
        helper!!.setText(R.id.tv_price, item?.sku_sale_price)
        helper.setText(R.id.tv_spec, item?.sku_title)
        // 库存为负数则无限
        val stock = item?.sku_stock
        // A null stock clears the text. Zero counts as real stock and shows 0.
        if (stock != null) {
            // Example: a sku_stock of 12 shows 12, and a sku_stock of -1 shows the unlimited text.
            if (stock >= 0) {
                // The value is read from item again rather than from stock, but both hold the same
                // value at this point.
                helper.setText(R.id.tv_stock, "${item?.sku_stock}")
            } else {
                helper.setText(R.id.tv_stock, "无限")
            }
        } else {
            helper.setText(R.id.tv_stock, "")
        }
    }
}
