/*
 * Renders one goods row per DataBean: a selection checkbox driven by the isEdit and isCheck
 * strings, then the cover, name, cost and retail prices, and a shelf-state label and icon picked
 * by marketable. The checkbox area and the edit text are child-click targets, so the host's
 * child-click listener handles selection and editing.
 */
package com.norrorel.modulegroup.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceGoodsEntity

/**
 *  联盟商家 模块 - 商品列表适配器 AllianceGoodsAdapter
 */
class AllianceGoodsAdapter : BaseQuickAdapter<AllianceGoodsEntity.DataBean, BaseViewHolder>(R.layout.item_alliance_goods) {

    override fun convert(helper: BaseViewHolder?, item: AllianceGoodsEntity.DataBean?) {
        if (helper == null || item == null) return

        helper.itemView.let {
            //设置数据
            val img_check = it.findViewById<ImageView>(R.id.img_check).apply {
                // The checkbox is hidden at the start of every bind because a recycled row would
                // otherwise keep the visibility left by its previous item.
                visibility = View.GONE
            }
            // When isEdit is null or empty the checkbox stays hidden and its image is not touched;
            // any non-empty value still picks the checked or unchecked icon, but only "1" makes it
            // visible.
            if (!item.isEdit.isNullOrEmpty()) {
                if (item.isEdit == "1") {
                    img_check.visibility = View.VISIBLE
                }

                // Only isCheck "1" counts as checked, so null, "0" or any other string shows the
                // unchecked icon.
                if (item.isCheck == "1") {
                    img_check.glideLoad(R.mipmap.ic_rb_check)
                } else {
                    img_check.glideLoad(R.mipmap.ic_rb_uncheck)
                }
            }
            it.findViewById<ImageView>(R.id.img_goods).glideLoad(item.cover_img, radio = 5)
            it.findViewById<TextView>(R.id.txt_goods_name).text = item.goods_name
            it.findViewById<TextView>(R.id.txt_price).text = "成本价：￥${item.cost_price}"
            it.findViewById<TextView>(R.id.txt_sala_price).text = "零售价：￥${item.retail_price}"
            // marketable must be 0 or 1 because it indexes a two-element array directly: 0 gives
            // 上架 and 1 gives 下架.
            it.findViewById<TextView>(R.id.txt_state).text = arrayOf("上架", "下架")[item.marketable]
            // The putaway icon is chosen only for 0, and every other value gets the sold-out icon,
            // so it stays consistent with the label above for 0 and 1.
            it.findViewById<ImageView>(R.id.img_state).glideLoad(if (item.marketable == 0) R.mipmap.ic_goods_putaway else R.mipmap.ic_goods_soldout)

            //设置监听
            helper.addOnClickListener(R.id.layout_cao)
            helper.addOnClickListener(R.id.txt_edit)
        }
    }
}
