/*
 * Shows review photo paths as a grid of images. It uses the passed list directly as its data and
 * loads each path into the image_head view.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.xx.baseuilibrary.util.loadImage

class EvaluateImageapter(pathlist: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_group_image,pathlist) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val image_head = helper!!.getView<ImageView>(R.id.image_head)
        image_head.loadImage(item!!)
    }

}
