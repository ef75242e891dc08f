/*
 * Binds one goods entry of an advert order detail to a read-only row: cover image loaded with
 * corner radius 5, title, and price after the yuan sign. Unlike the application adapter, it
 * registers no click targets.
 */
package com.norrorel.moduleshop.shop.advert.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertOrderDetailsEntity
import com.xx.baseuilibrary.util.loadImage

/**
 * 广告订单详情
 */
class ShopAdvertOrderDetailsAdapter(resLayoutId: Int, data: List<ShopAdvertOrderDetailsEntity.GoodsBean>?) :
    BaseQuickAdapter<ShopAdvertOrderDetailsEntity.GoodsBean, BaseViewHolder>(resLayoutId, data) {

    override fun convert(helper: BaseViewHolder, item: ShopAdvertOrderDetailsEntity.GoodsBean?) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_goods_cover)
        ivIcon.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "￥" + item.sale_price)
    }
}
