/*
 * Binds one row of goods management and turns its edit and status buttons into (goods_id, code)
 * calls to action, using the TYPE_ constants below. Status 1 is treated as listed: editing it only
 * shows a toast, and its status button reports TYPE_DOWN. Any other status reports TYPE_UP from
 * the status button. The adapter itself never changes status; it only reports the requested
 * operation.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsSearchEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsSearchAdapter(val action: (String, Int) -> Unit) : BaseQuickAdapter<GoodsSearchEntity, BaseViewHolder>(R.layout.item_goods_manage) {

    /**
     * These operation codes are passed as the second argument of action.
     */
    companion object {
        const val TYPE_DOWN = 0
        const val TYPE_UP = 1
        const val TYPE_EDIT = 2
    }

    override fun convert(helper: BaseViewHolder?, item: GoodsSearchEntity?) {
        val image_head = helper!!.getView<ImageView>(R.id.image_head)
        val tv_goods_name = helper.getView<TextView>(R.id.tv_goods_name)
        val tv_stock = helper.getView<TextView>(R.id.tv_stock)
        val tv_sales = helper.getView<TextView>(R.id.tv_sales)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_edtit = helper.getView<TextView>(R.id.tv_edtit)
        val tv_status = helper.getView<TextView>(R.id.tv_status)
        val tv_lable = helper.getView<TextView>(R.id.tv_lable)
        image_head.loadImage(item!!.cover_image)
        tv_goods_name.text = item.goods_title
        // A negative stock means unlimited. Zero and above show the count, so a stock of 5 shows
        // the stock label followed by 5.
        if (item.stock_amount >= 0) {
            tv_stock.text = "库存：" + item.stock_amount
        } else {
            tv_stock.text = "库存：无限"
        }
        tv_sales.text = "月销：" + item.month_sale_amount
        tv_price.text = item.sale_price
        tv_lable.text = item.goods_tags
        tv_edtit.setOnClickListener {
            if (item.status == 1) {
                ToastUtils.showShort("上架中商品不可编辑")
            } else {
                action(item.goods_id, TYPE_EDIT)
            }
        }
        // The status is captured once per bind, so the click handler below acts on the value from
        // this bind. A change in status shows only after the row is bound again.
        val status: Int = item.status
        // Only 0 shows the listing label on the order-details background. Every other value, 1
        // included, shows the delisting label on red.
        if (status == 0) {
            tv_status.text = "上架"
            tv_status.setTextColor(Color.WHITE)
            tv_status.setBackgroundResource(R.drawable.shape_bnt_order_details)
        } else {
            tv_status.text = "下架"
            tv_status.setTextColor(Color.WHITE)
            tv_status.setBackgroundResource(R.drawable.shape_bnt_red)
        }
        tv_status.setOnClickListener {
            if (status == 1) {
                action(item.goods_id, TYPE_DOWN)
            } else {
                action(item.goods_id, TYPE_UP)
            }
        }
    }
}
