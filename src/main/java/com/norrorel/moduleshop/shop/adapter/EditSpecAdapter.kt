/*
 * Renders one SKU of a goods specification per row: up to three attribute title/value pairs, then
 * market, sale and pink prices and stock. Each bind first blanks all six attribute slots, so a
 * recycled row never keeps pairs from an earlier item. It then fills the slots according to the
 * list size.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.EditSpecEntity

class EditSpecAdapter : BaseQuickAdapter<EditSpecEntity, BaseViewHolder>(R.layout.item_shop_spec_edit) {


    override fun convert(helper: BaseViewHolder?, item: EditSpecEntity?) {
        val tv_type1 = helper!!.getView<TextView>(R.id.tv_type1)
        val tv_type2 = helper.getView<TextView>(R.id.tv_type2)
        val tv_type3 = helper.getView<TextView>(R.id.tv_type3)
        val tv_type_value1 = helper.getView<TextView>(R.id.tv_type_value1)
        val tv_type_value2 = helper.getView<TextView>(R.id.tv_type_value2)
        val tv_type_value3 = helper.getView<TextView>(R.id.tv_type_value3)
        val tv_market_price = helper.getView<TextView>(R.id.tv_market_price)
        val tv_sale_price = helper.getView<TextView>(R.id.tv_sale_price)
        val tv_pink_price = helper.getView<TextView>(R.id.tv_pink_price)
        val tv_stock = helper.getView<TextView>(R.id.tv_stock)
        val group: List<EditSpecEntity.Attr_detail>? = item?.attr_detail

        // Title/value slots are filled in list order, one pair per entry, only for lists of one to
        // three entries; a null list, an empty list or a longer one leaves every slot empty.
        tv_type1.text = ""
        tv_type_value1.text = ""
        tv_type2.text = ""
        tv_type_value2.text = ""
        tv_type3.text = ""
        tv_type_value3.text = ""
        // Example: two entries fill slots 1 and 2 from entries 0 and 1, and slot 3 keeps the blank
        // set above.
        if (group != null && group.size == 1) {
            tv_type1.text = group.get(0).attr_title
            tv_type_value1.text = group.get(0).attr_value
        } else if (group != null && group.size == 2) {
            tv_type1.text = group.get(0).attr_title
            tv_type_value1.text = group.get(0).attr_value
            tv_type2.text = group.get(1).attr_title
            tv_type_value2.text = group.get(1).attr_value
        } else if (group != null && group.size == 3) {
            tv_type1.text = group.get(0).attr_title
            tv_type_value1.text = group.get(0).attr_value
            tv_type2.text = group.get(1).attr_title
            tv_type_value2.text = group.get(1).attr_value
            tv_type3.text = group.get(2).attr_title
            tv_type_value3.text = group.get(2).attr_value
        }
        // The yuan sign is joined by string concatenation, so a null item or a null price shows
        // the sign followed by the text null.
        tv_market_price.text = "¥" + item?.sku_market_price
        tv_sale_price.text = "¥" + item?.sku_sale_price
        tv_pink_price.text = "¥" + item?.sku_pink_price
        // Stock is shown without a prefix; a null item leaves it empty.
        tv_stock.text = item?.sku_stock
    }
}
