/*
 * Binds one SKU row per EditSpecEntity, showing its title, sale price with a "¥" prefix, the
 * sku_least_num value and its stock.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity

class EditSpecAdapter : BaseQuickAdapter<EditSpecEntity,BaseViewHolder>(R.layout.item_spec_edit){
    override fun convert(holder: BaseViewHolder?, item: EditSpecEntity?) {
        val tv_nub = holder!!.getView<TextView>(R.id.tv_nub)
        val tv_spec = holder.getView<TextView>(R.id.tv_spec)
        val tv_price = holder.getView<TextView>(R.id.tv_price)
        val tv_stock = holder.getView<TextView>(R.id.tv_stock)
        tv_spec?.text = item?.sku_title
        tv_price?.text = "¥"+item?.sku_sale_price
        // Uses a safe call followed by toString, so a null item turns into the text "null" rather
        // than throwing.
        tv_nub?.text = item?.sku_least_num.toString()
        // A negative stock is shown as "无限" (unlimited). A null stock clears the text.
        if (item?.sku_stock != null){
           if (item.sku_stock >=0){
               tv_stock?.text = item.sku_stock.toString()
           }else{
               tv_stock?.text = "无限"
           }
        } else {
            tv_stock?.text = ""
        }
    }
}
