/*
 * Treats each string item as an image source and passes it to loadImage for the row's ImageView.
 * Nothing else is bound and no clicks are wired.
 */
package com.norrorel.modulegroup.doing_manage.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.xx.baseuilibrary.util.loadImage

class PreviewImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_preview_image) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val itemView = helper.itemView

        itemView.findViewById<ImageView>(R.id.imageView).loadImage(item)

    }
}
