/*
 * Binds goods rows for a selectable list: cover image, title, price and a check icon that reflects
 * each entity's isCheck flag. The adapter only draws the flag, so whatever toggles isCheck must
 * refresh the adapter for the icon to change.
 */
package com.norrorel.moduletakeout.shop.advert.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.advert.entity.TakeOutAdvertGoodsListEntity
import com.xx.baseuilibrary.util.loadImage

class TakeOutAdvertGoodsListAdapter constructor(resLayoutId: Int, data: List<TakeOutAdvertGoodsListEntity>?) :
        BaseQuickAdapter<TakeOutAdvertGoodsListEntity, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: TakeOutAdvertGoodsListEntity?) {
        val iv_check = helper.getView<ImageView>(R.id.iv_check)
        val iv_goods_cover = helper.getView<ImageView>(R.id.iv_goods_cover)
        iv_goods_cover.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "\uFFE5" + item.sale_price)
        // Both branches set an image, so a reused row never keeps the previous item's icon.
        if (item.isCheck) {
            iv_check.setImageResource(R.drawable.icon_selection)
        } else {
            iv_check.setImageResource(R.drawable.icon_quan)
        }
    }
}
