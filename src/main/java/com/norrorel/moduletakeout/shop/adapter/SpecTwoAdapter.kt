/*
 * Lists a category's items as text rows, each with a delete icon. Tapping the icon passes the
 * row's position to the action callback, and the adapter itself removes nothing.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.SpecOneEntity

class SpecTwoAdapter(val action: (Int) -> Unit): BaseQuickAdapter<SpecOneEntity.Attrdata, BaseViewHolder>(R.layout.item_edit_spec_two) {
    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity.Attrdata?) {
        helper!!.apply {
            val tv = getView<TextView>(R.id.tv_content)
            val delete = getView<ImageView>(R.id.image_delete)
            tv.text = item?.sku_info_title
            delete.setOnClickListener {
                // The position is read when the icon is tapped, so it matches the row's current
                // place in the list.
                action.invoke(adapterPosition)
            }
        }
    }
}
