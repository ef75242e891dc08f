/*
 * Binds the goods of an advert order's details into read-only rows showing cover image, title and
 * price. Unlike the application and goods-list adapters, it keeps no selection or edit state and
 * wires no clicks.
 */
package com.norrorel.moduletakeout.shop.advert.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertOrderDetailsEntity
import com.xx.baseuilibrary.util.loadImage

class TakeOutAdvertOrderDetailsAdapter constructor(resLayoutId: Int, data: List<TakeOutAdvertOrderDetailsEntity.GoodsBean>?) :
        BaseQuickAdapter<TakeOutAdvertOrderDetailsEntity.GoodsBean, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: TakeOutAdvertOrderDetailsEntity.GoodsBean?) {
        val iv_goods_cover = helper.getView<ImageView>(R.id.iv_goods_cover)
        // Uses the same loadImage call with radio = 5 as the other goods adapters, and a null item
        // throws at item!! before any text is set.
        iv_goods_cover.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "\uFFE5" + item.sale_price)

    }
}
