/*
 * Binds search results used for picking goods. Image, title and price come from the entity, while
 * stock and monthly sales always show fixed texts for unlimited stock and zero sales. Tapping the
 * add label passes the entry's id to action, which leaves the actual adding to the owner.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsRoomSelectEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsRoomSelectAdapter(val action: (String) -> Unit) : BaseQuickAdapter<GoodsRoomSelectEntity, BaseViewHolder>(R.layout.item_goods_search) {

    override fun convert(helper: BaseViewHolder?, item: GoodsRoomSelectEntity?) {
        val image_head = helper!!.getView<ImageView>(R.id.image_head)
        val tv_goods_name = helper.getView<TextView>(R.id.tv_goods_name)
        val tv_stock = helper.getView<TextView>(R.id.tv_stock)
        val tv_sales = helper.getView<TextView>(R.id.tv_sales)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_add = helper.getView<TextView>(R.id.tv_add)
        image_head.loadImage(item!!.cover_image)
        tv_goods_name.text = item.goods_title
        tv_stock.text = "库存：无限"
        tv_sales.text = "月销：0"
        tv_price.text = item.sale_price
        // The listener is replaced on every bind, so a recycled row always reports the id of the
        // entry it currently shows.
        tv_add.setOnClickListener {
            action(item.id)
        }
    }
}
