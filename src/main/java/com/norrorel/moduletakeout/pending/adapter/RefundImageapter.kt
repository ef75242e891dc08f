/*
 * Shows one refund image per cell, taken from the list of image URLs given when the adapter is
 * built.
 */
package com.norrorel.moduletakeout.pending.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.xx.baseuilibrary.util.loadImage

class RefundImageapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_refund_image,list) {
    override fun convert(helper: BaseViewHolder?, item:String?) {
        var image_head = helper!!.getView<ImageView>(R.id.image_head)
        // A null URL in the list throws here.
        image_head.loadImage(item!!)
    }


}
