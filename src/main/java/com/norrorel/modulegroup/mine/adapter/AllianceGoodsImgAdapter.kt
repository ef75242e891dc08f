/*
 * Binds the image list used while publishing goods. Each item is either an image source loaded
 * with Glide, or the string "1", which marks the add tile.
 */
package com.norrorel.modulegroup.mine.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R

/**
 *  联盟商家 模块 - 发布商品 模块 - 图片列表适配器 AllianceGoodsImgAdapter
 */
class AllianceGoodsImgAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_alliance_goods_img_add) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null || item == null) return
        helper.itemView.let {
            //设置数据
            if (item == "1") {
                it.findViewById<ImageView>(R.id.img_close).visibility = View.GONE
                Glide.with(it.context).load(R.mipmap.img_alliance_add).into(it.findViewById<ImageView>(R.id.img))
            } else {
                it.findViewById<ImageView>(R.id.img_close).visibility = View.VISIBLE
                Glide.with(it.context).load(item).into(it.findViewById<ImageView>(R.id.img))
            }

            //设置监听
            helper.addOnClickListener(R.id.img_close)
        }
    }
}
