/*
 * Binds goods search results to rows showing cover image, title and price, and reports a goods id
 * through action when its add button is tapped.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsRoomSelectEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsRoomSelectAdapter(val action: ((String) -> Unit)) : BaseQuickAdapter<GoodsRoomSelectEntity, BaseViewHolder>(R.layout.item_shop_goods_search) {
    override fun convert(helper: BaseViewHolder?, item: GoodsRoomSelectEntity?) {
        val headView = helper!!.getView<ImageView>(R.id.image_head)
        val name = helper.getView<TextView>(R.id.tv_goods_name)
        val repertory = helper.getView<TextView>(R.id.tv_stock)
        val sale = helper.getView<TextView>(R.id.tv_sales)
        val price = helper.getView<TextView>(R.id.tv_price)
        val addView = helper.getView<TextView>(R.id.tv_add)
        headView.loadImage(item!!.cover_image)
        name.text = item.goods_title
        // Stock and monthly sales are fixed texts here and never vary with the item, unlike
        // GoodsSearchAdapter, which reads them from its entity.
        repertory.text = "库存：无限"
        sale.text = "月销：0"
        // Price is shown as the raw sale_price text, with no currency sign.
        price.text = item.sale_price
        addView.setOnClickListener {
            action.invoke(item.id)
        }
    }
}
