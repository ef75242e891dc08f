/*
 * Binds one order goods entry into a row with its cover image, title, SKU title, quantity prefixed
 * with x and sale price prefixed with ¥.
 */
package com.norrorel.moduleshop.order.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.OrderGoodsEntity
import com.xx.baseuilibrary.util.loadImage

class MallOrderGoodsAdapter : BaseQuickAdapter<OrderGoodsEntity, BaseViewHolder>(R.layout.view_mall_order_goods){
    override fun convert(helper: BaseViewHolder?, item: OrderGoodsEntity?) {
        helper?.run {
            val ivImg = getView<ImageView>(R.id.iv_img)
            val tvGoodsTitle = getView<TextView>(R.id.tv_goods_title)
            val tvGoodsSize = getView<TextView>(R.id.tv_goods_size)
            val tvGoodsSum = getView<TextView>(R.id.tv_goods_sum)
            val tvMoney = getView<TextView>(R.id.tv_money)

            // A null item or a null cover_image throws here; after this line item is known to be
            // non-null, so the fields below read it without safe calls.
            ivImg.loadImage(item?.cover_image!!)

            tvGoodsTitle.text = item.goods_title
            tvGoodsSize.text = item.sku_title
            tvGoodsSum.text = "x${item.goods_num}"
            tvMoney.text = "¥${item.sale_price}"
        }
    }

}
