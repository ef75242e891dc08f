/*
 * Read-only goods rows on the advert order detail screen: cover image, title and a price prefixed
 * with ￥.
 */
package com.norrorel.modulegroup.shop.advert.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.advert.entity.GroupAdvertOrderDetailsEntity
import com.xx.baseuilibrary.util.loadImage

/**
 * 广告位申请详情
 * */
class GroupAdvertOrderDetailsAdapter(resLayoutId: Int, data: List<GroupAdvertOrderDetailsEntity.GoodsBean>?) :
        BaseQuickAdapter<GroupAdvertOrderDetailsEntity.GoodsBean, BaseViewHolder>(resLayoutId, data) {
    override fun convert(helper: BaseViewHolder, item: GroupAdvertOrderDetailsEntity.GoodsBean?) {
        val iv = helper.getView<ImageView>(R.id.iv_goods_cover)
        // The item is force-unwrapped, so a null entry in the list throws while the row is drawn.
        iv.loadImage(item!!.cover_image, radio = 5)
        helper.setText(R.id.tv_goods_name, item.goods_title)
        helper.setText(R.id.tv_goods_price, "￥${item.sale_price}")
    }

}
