/*
 * Binds one goods row inside an order card: cover image with rounded corners, title, spec text,
 * sale price and quantity.
 */
package com.norrorel.modulegroup.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.glideLoad
import com.en.libcommon.utils.ListToStringUtil
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.mine.entity.AllianceOrderListEntity

class OrderListInAdapter :
    BaseQuickAdapter<AllianceOrderListEntity.DataBean.OrderGoodsBean, BaseViewHolder>(R.layout.item_alliance_order_list_in) {


    override fun convert(
        helper: BaseViewHolder?,
        item: AllianceOrderListEntity.DataBean.OrderGoodsBean?
    ) {
        if (helper == null || item == null) return

        helper.getView<ImageView>(R.id.img_photo).glideLoad(item.cover_img, radio = 5)
        helper.getView<TextView>(R.id.txt_name).text = item.goods_title
        // Each spec entry becomes k:v, e.g. k size and v L gives size:L, and the list is then
        // joined by arrayToStrWithComma.
        val list = mutableListOf<String>()
        item.spec.forEach {
            list.add("${it.k}:${it.v}")
        }
        if (list.size > 0) {
            helper.getView<TextView>(R.id.txt_spec).text = ListToStringUtil.arrayToStrWithComma(list)
        } else {
            // Set to empty when there are no specs so a recycled row does not keep the previous
            // goods' specs.
            helper.getView<TextView>(R.id.txt_spec).text = ""
        }
        helper.getView<TextView>(R.id.txt_price).text = "￥${item.sale_price}"
        helper.getView<TextView>(R.id.txt_count).text = "x${item.goods_num}"
    }
}
