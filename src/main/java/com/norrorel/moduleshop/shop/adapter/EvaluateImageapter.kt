/*
 * Shows a list of image paths, one per row, loading each into the row's image view through the
 * shared loadImage extension; the list is given at construction.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.xx.baseuilibrary.util.loadImage

class EvaluateImageapter(pathlist:ArrayList<String>):
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_image,pathlist) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val image_head = helper!!.getView<ImageView>(R.id.image_head)
        // Every path must be non-null or binding throws.
        image_head.loadImage(item!!)
    }
}
