/*
 * Shows each spec item's title in a single text view and serves as the read-only grid inside each
 * SpecOneAdapter row. A null item sets no title.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SpecOneEntity

class SpecOneItemAdapter :
    BaseQuickAdapter<SpecOneEntity.Attrdata, BaseViewHolder>(R.layout.item_shop_spec_one) {

    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity.Attrdata?) {
        val tv_name = helper!!.getView<TextView>(R.id.tv_sizi_name)
        tv_name.text=item?.sku_info_title
    }

}
