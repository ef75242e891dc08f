/*
 * Shows a list of image strings in a RecyclerView, one item_manage_image row per string, each
 * handed to loadImage.
 */
package com.norrorel.moduletakeout.ordemanage.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.xx.baseuilibrary.util.loadImage

class ManageImageapter (list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_manage_image,list) {
    open override fun convert(helper: BaseViewHolder?, item: String?) {
        // Both arguments are force-unwrapped, so a null item throws.
        helper!!.getView<ImageView>(R.id.image_head).loadImage(item!!)
    }

}
