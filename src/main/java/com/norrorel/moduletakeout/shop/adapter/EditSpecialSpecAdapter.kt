/*
 * Binds one SKU row of a special-price spec, showing its title, its stock, and two counts taken
 * from sku_least_num and sku_discount_num. Each count is followed by the "份" unit, so a value of 2
 * is shown as "2份".
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EditSpecEntity

class EditSpecialSpecAdapter  : BaseQuickAdapter<EditSpecEntity,BaseViewHolder>(R.layout.item_special_spec_edit){
    override fun convert(holder: BaseViewHolder?, item: EditSpecEntity?) {
        val tv_spec = holder!!.getView<TextView>(R.id.tv_spec)
        val tv_stock = holder.getView<TextView>(R.id.tv_stock)

        val tv_discount_num = holder.getView<TextView>(R.id.tv_discount_num)
        val tv_discount_limit_num = holder.getView<TextView>(R.id.tv_discount_limit_num)
        tv_spec?.text = item?.sku_title
        // Both counts use a safe call before toString, so a null item shows "null份" instead of
        // throwing.
        tv_discount_num?.text = item?.sku_least_num.toString() + "份"
        tv_discount_limit_num?.text = item?.sku_discount_num.toString() + "份"

        // A negative stock means unlimited, and a null stock clears the text.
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
