/*
 * Binds the goods of an advert application into rows with cover, title, price and an iv_compile
 * button. That button's visibility follows the isComile flag passed to the constructor, and taps
 * on it go to the host's child-click listener. Because isComile is a public var read on each bind,
 * changing it takes effect only after the list is rebound.
 */
package com.norrorel.moduletakeout.shop.advert.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertInfoApplyEntity
import com.xx.baseuilibrary.util.loadImage

class TakeOutAdvertInfoApplyAdapter constructor(resLayoutId: Int, data: List<TakeOutAdvertInfoApplyEntity.GoodsBean>?,
                                                var isComile: Boolean) :
        BaseQuickAdapter<TakeOutAdvertInfoApplyEntity.GoodsBean, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: TakeOutAdvertInfoApplyEntity.GoodsBean?) {
        val iv_goods_cover = helper.getView<ImageView>(R.id.iv_goods_cover)
        iv_goods_cover.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "\uFFE5" + item.sale_price)
        val iv_compile = helper.getView<ImageView>(R.id.iv_compile)
        // One flag controls every row, so no item state decides whether the button is shown.
        if (isComile) {
            iv_compile.visibility = View.VISIBLE
        } else {
            iv_compile.visibility = View.GONE
        }
        // Registers iv_compile with the adapter's child-click callback, so the host must handle
        // the tap through its item child click listener.
        helper.addOnClickListener(R.id.iv_compile)
    }
}
