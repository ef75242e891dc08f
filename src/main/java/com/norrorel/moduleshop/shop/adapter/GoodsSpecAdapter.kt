/*
 * Fills one row per SKU with sku_sale_price, sku_pink_price, sku_title and a stock text derived
 * from sku_stock.
 */
package com.norrorel.moduleshop.shop.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.EditSpecEntity

class GoodsSpecAdapter() : BaseQuickAdapter<EditSpecEntity, BaseViewHolder>(R.layout.item_shop_goods_spec) {
    override fun convert(helper: BaseViewHolder?, item: EditSpecEntity?) {
        helper!!.setText(R.id.tv_price, item?.sku_sale_price)
        helper.setText(R.id.tv_tuan_price, item?.sku_pink_price)
        helper.setText(R.id.tv_spec, item?.sku_title)
        // When sku_stock is null, tv_stock is cleared.
        val repertory = item?.sku_stock
        if (repertory!=null){
            // Non-negative stock prints the value itself, e.g. 0 prints 0, while any negative
            // value such as -1 prints 无限.
            if (repertory!!.toInt()>=0){
                helper.setText(R.id.tv_stock, repertory.toString())
            }else{
                helper.setText(R.id.tv_stock, "无限")
            }

        } else {
            helper.setText(R.id.tv_stock, "")
        }
    }
}
