/*
 * Shows goods in a rank list with a checkbox per row. The checkbox writes straight into each
 * item's isSelect flag, which is the only selection state, so selection survives scrolling and
 * view reuse. setCheckedAll, getCheckedCount and getRecycleID read or write those flags across the
 * whole data list. The top button on every row except the first passes the item's id to action.
 */
package com.norrorel.moduleshop.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsRankEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsRankAdapter(val action: (String) -> Unit) : BaseQuickAdapter<GoodsRankEntity, BaseViewHolder>(R.layout.item_shop_goods_rank) {

    override fun convert(helper: BaseViewHolder?, item: GoodsRankEntity?) {
        helper!!
        val cbIs = helper.getView<CheckBox>(R.id.cb_is)
        val imageHead = helper.getView<ImageView>(R.id.image_head)
        val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvSales = helper.getView<TextView>(R.id.tv_sales)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvTop = helper.getView<TextView>(R.id.tv_top)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)

        // 置顶按钮
        if (helper.adapterPosition == 0) {
            // The first row is already at the top, so its top button is hidden; adapterPosition
            // here is the position being bound.
            tvTop.visibility = View.GONE
        } else {
            tvTop.visibility = View.VISIBLE
        }

        item!!
        imageHead.loadImage(item.cover_image)
        tvGoodsName.text = item.goods_title
        // 设置上架状态
        if (item.status == 1) {
            tvStatus.text = "已上架"
            tvStatus.setTextColor(Color.BLACK)
        } else {
            tvStatus.text = "未上架"
            tvStatus.setTextColor(Color.RED)
        }
        // 库存月销售
        tvStock.text = "库存：" + item.stock_amount
        tvSales.text = "月销：" + item.month_sale_amount
        // sale_price is shown as given, without the currency sign that GoodsAdapter adds.
        tvPrice.text = item.sale_price
        // 先移除复用视图上旧的监听，避免改写上一条数据的勾选状态
        cbIs.setOnCheckedChangeListener(null)
        cbIs.isChecked = item.isSelect

        // 记录勾选状态
        cbIs.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isSelect = isChecked
        }

        tvTop.setOnClickListener {
            action(item.id)
        }
    }


    // 全选方法
    fun setCheckedAll(ischecker: Boolean) {
        // 选择全部
        for (index in data.indices) {
            // Every flag is overwritten, including rows not on screen.
            data[index].isSelect = ischecker
        }
        // Checkboxes only read isSelect during convert, so without this redraw visible rows would
        // keep their old check marks.
        notifyDataSetChanged()
    }

    // 获取选择的个数
    fun getCheckedCount(): Int {
        // Scans every flag on each call; returns 0 for an empty list.
        var i = 0
        for (index in data.indices) {
            if (data[index].isSelect) {
                i++
            }
        }
        return i
    }

    // 获取选择的recycle的ID
    fun getRecycleID(): String? {
        var id = ""
        if (getCheckedCount() == 0) {
            // Returns null rather than an empty string when nothing is selected, which also keeps
            // the substring below from running on an empty string.
            return null
        }
        for (index in data.indices) {
            if (data[index].isSelect) {
                id = id + data[index].id + ","
            }
        }
        // Drops the trailing comma: selected ids 5 and 9 build "5,9," and return "5,9".
        return id.substring(0, id.length - 1)
    }


}
