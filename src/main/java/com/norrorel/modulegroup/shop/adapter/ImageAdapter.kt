/*
 * Shows the image strings given at construction, loading each into the row's image view with
 * loadImage. A null holder or item throws at the non-null assertions.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.xx.baseuilibrary.util.loadImage

class ImageAdapter(list:List<String>) :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_h,list){
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val image = helper!!.getView<ImageView>(R.id.image_head)
        image.loadImage(item!!)
    }
}
