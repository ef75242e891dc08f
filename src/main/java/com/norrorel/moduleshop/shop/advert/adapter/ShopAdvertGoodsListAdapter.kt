/*
 * Binds one selectable goods item to a list row. The row shows the cover with corner radius 5, the
 * title, the price after the yuan sign, and a check icon chosen by the item's isCheck flag.
 */
package com.norrorel.moduleshop.shop.advert.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertGoodsListEntity
import com.xx.baseuilibrary.util.loadImage

/**
 *  广告商品选择
 */
class ShopAdvertGoodsListAdapter(resLayoutId: Int, data: List<ShopAdvertGoodsListEntity>?) :
    BaseQuickAdapter<ShopAdvertGoodsListEntity, BaseViewHolder>(resLayoutId, data) {


    override fun convert(helper: BaseViewHolder, item: ShopAdvertGoodsListEntity?) {
        val ivCheck = helper.getView<ImageView>(R.id.iv_check)
        val ivIcon = helper.getView<ImageView>(R.id.iv_goods_cover)
        ivIcon.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "￥"+item.sale_price)
        // Both branches set the icon, so a recycled row shows only this item's state. A change to
        // isCheck appears only after the row is rebound.
        if (item.isCheck) {
            ivCheck.setImageResource(R.drawable.icon_selection)
        } else {
            ivCheck.setImageResource(R.drawable.icon_quan)
        }
    }
}
