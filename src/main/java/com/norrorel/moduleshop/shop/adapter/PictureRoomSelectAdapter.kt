/*
 * Fills each picture search row with its image and title. Tapping the add label passes that row's
 * image URL to the constructor callback, which decides what happens to the picture.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.PictureRoomSelectEntity
import com.xx.baseuilibrary.util.loadImage

class PictureRoomSelectAdapter(val action: (imageUrl: String) -> Unit) : BaseQuickAdapter<PictureRoomSelectEntity, BaseViewHolder>(R.layout.item_shop_picture_search) {
    override fun convert(helper: BaseViewHolder?, item: PictureRoomSelectEntity?) {
        val image = helper!!.getView<ImageView>(R.id.image_head)
        val name = helper.getView<TextView>(R.id.tv_goods_name)
        val tvAdd = helper.getView<TextView>(R.id.tv_add)
        image.loadImage(item!!.image_url)
        name.text = item.title

        // Each bind replaces this listener, so a recycled row reports only the item it currently
        // shows.
        tvAdd.setOnClickListener {
            action(item.image_url)
        }
    }
}
