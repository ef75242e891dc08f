/*
 * Shows a list of image sources, loading each with Glide into a RatioImageView. Tapping an image
 * passes that row's source to the imageWatcher extension.
 */
package com.norrorel.modulegroup.mine.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.mvvm.ktx.imageWatcher
import com.en.libcommon.widget.RatioImageView
import com.norrorel.modulegroup.R

/**
 *  联盟商家 模块 - 图片列表适配器 AllianceImageAdapter
 */
class AllianceImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_alliance_img) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null || item == null) return
        helper.itemView.let {
            // The click listener is set on every bind, which replaces the previous one, so a tap
            // always uses the item currently bound to the row.
            Glide.with(it).load(item).into(it.findViewById<RatioImageView>(R.id.img))
            //设置监听
            it.findViewById<RatioImageView>(R.id.img).setOnClickListener { _ ->
                it.findViewById<RatioImageView>(R.id.img).imageWatcher(item)
            }
        }
    }
}
