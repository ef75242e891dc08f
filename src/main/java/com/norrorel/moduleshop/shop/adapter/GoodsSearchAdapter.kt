/*
 * Binds managed goods rows with image, title, stock, monthly sales, price, an edit button and a
 * status button, and sends the goods id with one of three action codes to the caller. Status 1 is
 * treated as on sale: editing is refused with a toast and the status button requests TYPE_DOWN;
 * any other status allows TYPE_EDIT and the status button requests TYPE_UP.
 */
package com.norrorel.moduleshop.shop.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsSearchEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsSearchAdapter(val action: ((String, Int) -> Unit)) : BaseQuickAdapter<GoodsSearchEntity, BaseViewHolder>(R.layout.item_shop_goods_manage) {
    override fun convert(helper: BaseViewHolder?, item: GoodsSearchEntity?) {
        val headView = helper!!.getView<ImageView>(R.id.image_head)
        val name = helper.getView<TextView>(R.id.tv_goods_name)
        val repertory = helper.getView<TextView>(R.id.tv_stock)
        val sale = helper.getView<TextView>(R.id.tv_sales)
        val price = helper.getView<TextView>(R.id.tv_price)
        val editView = helper.getView<TextView>(R.id.tv_edtit)
        val status = helper.getView<TextView>(R.id.tv_status)
        headView.loadImage(item!!.cover_image)
        name.text = item.goods_title

        // Zero counts as real stock and prints 库存：0; only negative amounts mean unlimited.
        if (item.stock_amount >= 0) {
            //有库存
            repertory.text = "库存：" + item.stock_amount
        } else {
            //无限库存
            repertory.text = "库存：无限"
        }
        sale.text = "月销：" + item.month_sale_amount
        price.text = "¥" + item.sale_price
        editView.setOnClickListener {
            if (item.status == 1) {
                //销售中
                ToastUtils.showShort("上架中商品不可编辑")
            } else { //已下架
                action.invoke(item.goods_id, TYPE_EDIT)
            }
        }

        // Status 0 shows 上架 on the order-details background; every other value shows 下架 on the red
        // background.
        val itemStatus = item.status
        when (itemStatus) {
            0 -> {
                status.text = "上架"
                status.setTextColor(Color.WHITE)
                status.setBackgroundResource(R.drawable.shape_bnt_order_details)
            }
            else -> {
                status.text = "下架"
                status.setTextColor(Color.WHITE)
                status.setBackgroundResource(R.drawable.shape_bnt_red)
            }
        }
        // The captured itemStatus decides the request, so a tap reports the status as it was at
        // bind time, e.g. status 1 sends TYPE_DOWN.
        status.setOnClickListener {
            if (itemStatus == 1) {
                action.invoke(item.goods_id, TYPE_DOWN)
            } else {
                action.invoke(item.goods_id, TYPE_UP)
            }
        }
    }

    /**
     * Codes passed as the second argument of action, which the caller tells apart by these values.
     */
    companion object {
        const val TYPE_DOWN = 0
        const val TYPE_UP = 1
        const val TYPE_EDIT = 2
    }
}
