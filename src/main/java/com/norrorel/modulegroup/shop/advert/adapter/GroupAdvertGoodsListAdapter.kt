/*
 * Draws one selectable goods row with its cover, title, price and a check icon, for a goods picker
 * whose selection state lives in each item's isCheck flag.
 */
package com.norrorel.modulegroup.shop.advert.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertGoodsListEntity
import com.xx.baseuilibrary.util.loadImage

/**
 *  选择商品
 * */
class GroupAdvertGoodsListAdapter(resLayoutId: Int, data: List<GroupAdvertGoodsListEntity>?) :
        BaseQuickAdapter<GroupAdvertGoodsListEntity, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: GroupAdvertGoodsListEntity?) {
        val imageView = helper.getView<ImageView>(R.id.iv_check)
        val iv = helper.getView<ImageView>(R.id.iv_goods_cover)
        iv.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "￥${item.sale_price}")
        // The icon is chosen again on every bind from isCheck, so flipping the flag and refreshing
        // the row is enough to redraw the selection. Both branches set an image so a reused view
        // never keeps the old state.
        if (item.isCheck) imageView.setImageResource(R.drawable.icon_selection)
        else imageView.setImageResource(R.drawable.icon_quan)
    }

}
