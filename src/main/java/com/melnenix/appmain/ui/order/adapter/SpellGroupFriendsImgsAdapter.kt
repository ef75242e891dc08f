/*
 * Shows a row of OrderImsg pictures, each loaded from its url, with a background that reflects the
 * item's isClick flag. Only the row at adapter position 0 shows the head text. Taps on the image
 * go to the adapter's child-click callback instead of being handled here.
 */
package com.melnenix.appmain.ui.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R
import com.melnenix.appmain.ui.order.bean.OrderImsg
import com.melnenix.appmain.ui.utils.ImageLoader

class SpellGroupFriendsImgsAdapter(list: ArrayList<OrderImsg>) : BaseQuickAdapter<OrderImsg, BaseViewHolder>(R.layout.item_spell_group_friends, list) {
    override fun convert(helper: BaseViewHolder?, item: OrderImsg?) {
        val pos = helper!!.adapterPosition
        val tv_head_text = helper.getView<TextView>(R.id.tv_head_text)
        val iv_spell_pop_imgs = helper.getView<ImageView>(R.id.iv_spell_pop_imgs)
        helper.addOnClickListener(R.id.iv_spell_pop_imgs)
        // Both branches set visibility, so a recycled view that moves off position 0 hides the
        // head text again.
        if (pos == 0) {
            tv_head_text.visibility = View.VISIBLE
        } else {
            tv_head_text.visibility = View.GONE
        }
        // An unselected item gets the selector background and a selected one gets the fixed spell
        // shape.
        if (!item!!.isClick) {
            iv_spell_pop_imgs.setBackgroundDrawable(helper.itemView.context.resources.getDrawable(R.drawable.selector_imgs_bg))
        } else {
            iv_spell_pop_imgs.setBackgroundDrawable(helper.itemView.context.resources.getDrawable(R.drawable.shape_rider_imgs_spell))
        }
        ImageLoader.loadToUr3(helper.itemView.context,iv_spell_pop_imgs,item.url)

    }
}
