/*
 * Rows of recommended goods, each a thumbnail loaded from goods_image with radio = 3 and the goods
 * title. The remove button is only registered as a child click, so removal is handled by the
 * host's child-click listener, and this adapter changes no data itself.
 */
package com.norrorel.modulegroup.shop.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.GoodsPraiseListEntity
import com.xx.baseuilibrary.util.loadImage

class RecommendedProductManagementAdapter : BaseQuickAdapter<GoodsPraiseListEntity, BaseViewHolder>(R.layout.item_recommended_productmanagement) {

    override fun convert(helper: BaseViewHolder?, item: GoodsPraiseListEntity?) {
        helper!!.itemView.findViewById<ImageView>(R.id.ivImage).loadImage(item?.goods_image,radio = 3)
        helper.itemView.findViewById<TextView>(R.id.tvGoodsTitle).text = item?.goods_title
        helper.addOnClickListener(R.id.tvRemove)
    }

}
