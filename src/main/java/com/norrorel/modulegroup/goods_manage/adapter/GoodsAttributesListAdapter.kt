/*
 * Shows goods attributes read-only, one row per attribute with its name in a text view. Binding is
 * skipped when the holder or item is null.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.GoodsAttributesBean

class GoodsAttributesListAdapter : BaseQuickAdapter<GoodsAttributesBean, BaseViewHolder>(R.layout.item_attributes) {
    override fun convert(helper: BaseViewHolder?, item: GoodsAttributesBean?) {
        if (helper != null && item != null) {
            helper.itemView.findViewById<TextView>(R.id.tvText).text = item.name
        }
    }
}
