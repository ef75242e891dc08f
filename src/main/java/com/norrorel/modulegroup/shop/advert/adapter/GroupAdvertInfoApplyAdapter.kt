/*
 * Shows the goods attached to an advert application: cover, title and price for each row, plus an
 * edit icon whose visibility depends on the adapter-wide isCompile flag. Taps on that icon go to
 * the adapter's child-click listener, which the caller supplies.
 */
package com.norrorel.modulegroup.shop.advert.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertInfoApplyEntity
import com.xx.baseuilibrary.util.loadImage

/**
 *  申请地址填写
 * */
class GroupAdvertInfoApplyAdapter(resLayoutId: Int, data: List<GroupAdvertInfoApplyEntity.GoodsBean>?, var isCompile: Boolean) :
        BaseQuickAdapter<GroupAdvertInfoApplyEntity.GoodsBean, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: GroupAdvertInfoApplyEntity.GoodsBean?) {
        val iv = helper.getView<ImageView>(R.id.iv_goods_cover)
        iv.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "￥${item.sale_price}")
        val tvCompile = helper.getView<ImageView>(R.id.iv_compile)
        // isCompile is a public var, so the owner can switch edit mode for all rows and then
        // refresh the list. Each bind reads its current value.
        if (isCompile) {
            tvCompile.visibility = View.VISIBLE
        } else {
            tvCompile.visibility = View.GONE
        }
        // Registers iv_compile for child clicks, so taps reach the listener set through
        // BaseQuickAdapter's item-child-click callback rather than the row click. This happens
        // even while the icon is hidden.
        helper.addOnClickListener(R.id.iv_compile)
    }

}
