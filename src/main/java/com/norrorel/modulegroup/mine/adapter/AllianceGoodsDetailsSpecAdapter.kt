/*
 * Shows one SKU row of the goods details: one or two spec key/value lines, the SKU cover, the
 * stock, and cost and retail prices formatted by NumberUtil.forMatDouble. Which spec lines appear
 * depends on the size of the spec list, and the row registers no click targets.
 */
package com.norrorel.modulegroup.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.en.libcommon.utils.NumberUtil
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceGoodsDetailsEntity

/**
 *  联盟商家 模块 - 商品详情规格适配器 AllianceGoodsDetailsSpecAdapter
 */
class AllianceGoodsDetailsSpecAdapter : BaseQuickAdapter<AllianceGoodsDetailsEntity.SkuBean, BaseViewHolder>(R.layout.item_alliance_goods_details_spec) {

    override fun convert(helper: BaseViewHolder?, item: AllianceGoodsDetailsEntity.SkuBean?) {
        if (helper == null || item == null) return
        helper.itemView.let {
            // Only sizes 1 and 2 are handled, and txt_spec3 is hidden in both cases. For any other
            // size no spec line is written or hidden, so a recycled row keeps the text and
            // visibility from its earlier item.
            when (item.spec.size) {
                1 -> {
                    // Each line reads key, full-width colon, value, e.g. k "颜色" and v "红" give
                    // "颜色：红".
                    it.findViewById<TextView>(R.id.txt_spec1).text = "${item.spec[0].k}：${item.spec[0].v}"
                    it.findViewById<TextView>(R.id.txt_spec2).visibility = View.GONE
                    it.findViewById<TextView>(R.id.txt_spec3).visibility = View.GONE
                }
                2 -> {
                    it.findViewById<TextView>(R.id.txt_spec1).text = "${item.spec[0].k}：${item.spec[0].v}"
                    it.findViewById<TextView>(R.id.txt_spec2).text = "${item.spec[1].k}：${item.spec[1].v}"
                    // This is set back to visible because a row recycled from a one-spec item has
                    // this line hidden.
                    it.findViewById<TextView>(R.id.txt_spec2).visibility = View.VISIBLE
                    it.findViewById<TextView>(R.id.txt_spec3).visibility = View.GONE
                }
            }
            it.findViewById<ImageView>(R.id.img).glideLoad(item.sku_cover_img, radio = 5)
            it.findViewById<TextView>(R.id.txt_count).text = "库存：${item.sku_stock}"
            // Both prices go through NumberUtil.forMatDouble before the ￥ prefix is added, so the
            // raw double is never shown as is.
            it.findViewById<TextView>(R.id.txt_price).text = "成本价：￥${NumberUtil.forMatDouble(item.sku_cost_price)}"
            it.findViewById<TextView>(R.id.txt_sala_price).text = "零售价：￥${NumberUtil.forMatDouble(item.sku_retail_price)}"
        }
    }
}
