/*
 * Binds each PictureRoomSelectEntity row to an image, a title and an add button, and passes that
 * row's image_url to the action callback when the button is tapped. No list is given to the
 * constructor, so rows arrive through the base adapter's data methods.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.PictureRoomSelectEntity
import com.xx.baseuilibrary.util.loadImage

class PictureRoomSelectAdapter(val action: ((String) -> Unit)): BaseQuickAdapter<PictureRoomSelectEntity, BaseViewHolder>(R.layout.item_picture_search) {
    override fun convert(helper: BaseViewHolder?, item: PictureRoomSelectEntity?) {
        helper!!.apply {
            val imageHead = getView<ImageView>(R.id.image_head)
            imageHead.loadImage(item!!.image_url)
            val goodsName = getView<TextView>(R.id.tv_goods_name)
            goodsName.text = item.title
            val tvAdd = getView<TextView>(R.id.tv_add)
            // A new listener is set on every bind, so a recycled holder reports the URL of the
            // item it now shows.
            tvAdd.setOnClickListener { action.invoke(item.image_url) }
        }
    }
}
