/*
 * Lists top-level specification entries, one item_attributes row each, showing only the entry's
 * specs_name.
 */
package com.norrorel.modulegroup.goods_manage.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.SpecsTopListBean

class SpecificationAttributesListAdapter : BaseQuickAdapter<SpecsTopListBean, BaseViewHolder>(R.layout.item_attributes) {

    override fun convert(helper: BaseViewHolder?, item: SpecsTopListBean?) {
        // When the holder or item is null, the row keeps whatever text it had before.
        if (helper != null && item != null) {
            helper.itemView.findViewById<TextView>(R.id.tvText).text = item.specs_name
        }
    }

}
