/*
 * Shows each image path or URL string as a thumbnail in a grid row, with a delete icon per row.
 */
package com.melnenix.appmain.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.appmain.R

class HomeAddImgsAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_add_imgs_spell){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // Taps on the delete icon go to the adapter's child click listener, which receives the row
        // position.
        helper!!.addOnClickListener(R.id.iv_isdelete)
        val iv_main_i1 = helper!!.getView<ImageView>(R.id.iv_main_i1)
        // The item is put into a string template, so a null item becomes the text null, and a
        // failed load shows the launcher icon.
        Glide.with(helper.itemView.context)
                .load("$item")
                .error(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(iv_main_i1)
    }
}
