/*
 * Binds one ordered goods line: cover image, title, SKU, quantity prefixed with "x", and price
 * prefixed with "¥".
 */
package com.norrorel.moduletakeout.pending.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.pending.entity.OrderDetailsEntity
import com.xx.baseuilibrary.util.loadImage

class OrdergoodsAdapter : BaseQuickAdapter<OrderDetailsEntity.Goods, BaseViewHolder>(R.layout.item_order_goods) {
    override fun convert(helper: BaseViewHolder?, item: OrderDetailsEntity.Goods?) {
        // If the holder is null, nothing is drawn.
        if (helper != null) {
            var image_head = helper.getView<ImageView>(R.id.image_head)
            var tv_name = helper.getView<TextView>(R.id.tv_name)
            var tv_size = helper.getView<TextView>(R.id.tv_size)
            var tv_count = helper.getView<TextView>(R.id.tv_count)
            var tv_price = helper.getView<TextView>(R.id.tv_price)
            val cover = item?.cover_image
            // A null cover clears the image, so a recycled row does not keep the previous goods'
            // picture.
            if (cover != null) image_head.loadImage(cover) else image_head.setImageDrawable(null)
            tv_name.text = item?.goods_title
            tv_size.text = item?.sku_title
            tv_count.text = "x" + item?.goods_num
            // A null price shows only the "¥" sign.
            tv_price.text = "¥" + (item?.sale_price ?: "")
        }

    }

}
