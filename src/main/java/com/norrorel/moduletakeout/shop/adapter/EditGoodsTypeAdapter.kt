/*
 * Lists goods categories by header, each with an edit icon and a move-to-top control. The edit
 * icon passes the row's category id, header and required flag to the action supplied by the
 * caller. Taps on the move-to-top control go through the adapter's child-click mechanism, so a
 * child click listener set on this adapter handles them.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsEntity

class EditGoodsTypeAdapter(val action: (goods_category_id: String, header: String, is_required: String) -> Unit) :
    BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_edit_goods_type) {

    override fun convert(helper: BaseViewHolder?, item: GoodsEntity?) {

        val tv_to_top = helper!!.getView<TextView>(R.id.tv_to_top)
        // The row's position comes from an equality lookup in data. The first row hides its
        // move-to-top control, since it is already at the top.
        val indexOfFirst = data.indexOf(item)
        if (indexOfFirst != -1) {
            if (indexOfFirst == 0) {
                tv_to_top.visibility = View.GONE
            } else {
                tv_to_top.visibility = View.VISIBLE
            }
        }
        helper.getView<TextView>(R.id.tv_name)?.text = item?.header
        val image_edit = helper.getView<ImageView>(R.id.image_edit)

        image_edit?.setOnClickListener {
            action(item!!.goods_category_id,item.header,item.is_required)
        }
        // Registers tv_to_top for the adapter's item-child click callback instead of handling it
        // here.
        helper.addOnClickListener(R.id.tv_to_top)
    }
}
