/*
 * Lists spec items by title, each with a delete icon that reports the row's current position
 * through action.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.SpecOneEntity

class SpecTwoAdapter(val action: (Int) -> Unit) :
    BaseQuickAdapter<SpecOneEntity.Attrdata, BaseViewHolder>(R.layout.item_shop_edit_spec_two) {

    override fun convert(helper: BaseViewHolder?, item: SpecOneEntity.Attrdata?) {
        val tv_content= helper!!.getView<TextView>(R.id.tv_content)
        val image_delete= helper.getView<ImageView>(R.id.image_delete)
        tv_content.text=item?.sku_info_title


        image_delete.setOnClickListener {
            // The position is taken at click time, not at bind time, so it stays correct after
            // rows above are removed.
            action.invoke(helper.adapterPosition)
        }
    }

}
