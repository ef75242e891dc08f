package com.norrorel.moduletakeout.shop.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.xx.baseuilibrary.util.loadImage

/**
 * The path list passed in becomes this adapter's data, so each row binds one image path.
 */
class EvaluateImageapter(pathlist: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, pathlist) {
    override fun convert(helper: BaseViewHolder?, item: String?) {

        // Each path is loaded into image_head. The !! calls expect both the holder and the path to
        // be non-null.
        helper!!.getView<ImageView>(R.id.image_head)?.loadImage(item!!)
    }
}
