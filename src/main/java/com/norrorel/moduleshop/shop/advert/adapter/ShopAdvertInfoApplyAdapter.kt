/*
 * Binds one goods entry of an advert application to a row with cover, title and yuan-prefixed
 * price. An edit icon shows only while the adapter's isCompile flag is true, and taps on that icon
 * go to the adapter's child-click listener.
 */
package com.norrorel.moduleshop.shop.advert.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.advert.entity.ShopAdvertInfoApplyEntity
import com.xx.baseuilibrary.util.loadImage

/**
 *  广告申请提交
 */
class ShopAdvertInfoApplyAdapter(
    resLayoutId: Int,
    data: List<ShopAdvertInfoApplyEntity.GoodsBean>?,
    var isCompile: Boolean
) :
    BaseQuickAdapter<ShopAdvertInfoApplyEntity.GoodsBean, BaseViewHolder>(resLayoutId, data) {


    override fun convert(helper: BaseViewHolder, item: ShopAdvertInfoApplyEntity.GoodsBean?) {
        val ivIcon = helper.getView<ImageView>(R.id.iv_goods_cover)
        ivIcon.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "￥"+item.sale_price)

        val ivCompile = helper.getView<ImageView>(R.id.iv_compile)
        // isCompile is a var read on every bind. After changing it, the adapter has to be notified
        // before visible rows update.
        if (isCompile) {
            ivCompile.visibility = View.VISIBLE
        } else {
            ivCompile.visibility = View.GONE
        }
        helper.addOnClickListener(R.id.iv_compile)
    }
}
