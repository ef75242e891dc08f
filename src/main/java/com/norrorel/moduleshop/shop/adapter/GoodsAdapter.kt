/*
 * Binds each goods entry into a management row showing cover, title, stock, monthly sales and
 * price. The row's edit and shelf buttons report back to the host through the action callback as
 * an (id, type) pair built from the TYPE_ constants. The adapter changes no item fields itself; it
 * only redraws what it is given. Tapping the cover opens a full-screen viewer on that one image.
 */
package com.norrorel.moduleshop.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsEntity
import com.xx.baseuilibrary.util.loadImage

/**
 * convert passes the tapped item's id with TYPE_DOWN, TYPE_UP or TYPE_EDIT to action.
 */
class GoodsAdapter(val action: (String, Int) -> Unit) : BaseQuickAdapter<GoodsEntity.Category_goods, BaseViewHolder>(R.layout.item_shop_goods_manage) {

    companion object {
        const val TYPE_DOWN = 0  // 下架
        const val TYPE_UP = 1    // 上架
        const val TYPE_EDIT = 2  // 编辑
        const val TYPE_DETAILS = 3  // 详情
    }

    override fun convert(helper: BaseViewHolder?, item: GoodsEntity.Category_goods?) {
        helper!!
        val imageHead = helper.getView<ImageView>(R.id.image_head)
        val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvSales = helper.getView<TextView>(R.id.tv_sales)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvEdit = helper.getView<TextView>(R.id.tv_edtit)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvLine = helper.getView<View>(R.id.tv_line)

        // 判断是否是最后一条，如果是不显示分割线
        if (data.indexOf(item) == data.size - 1) {
            // indexOf searches the list for the first equal item, so with three items only the one
            // found at index 2 loses its divider.
            tvLine.visibility = View.GONE
        } else {
            tvLine.visibility = View.VISIBLE
        }

        item!!
        imageHead.loadImage(item.cover_image)
        tvGoodsName.text = item.title
        // A negative stock_amount is shown as unlimited, while 0 is shown as a plain zero count.
        if (item.stock_amount >= 0) {
            tvStock.text = "库存：" + item.stock_amount
        } else {
            tvStock.text = "库存：无限"
        }
        tvSales.text = "月销：" + item.month_sale_amount
        tvPrice.text = "¥" + item.sale_price

        // 编辑
        tvEdit.setOnClickListener {
            // The status is read at tap time, and a status of 1 (on shelf) blocks editing with a
            // short toast instead of calling action.
            if (item.status == 1) {
                ToastUtils.showShort("上架中商品不可编辑")
            } else {
                action(item.id, TYPE_EDIT)
            }
        }

        // 设置上下架按钮
        val status = item.status
        // Status 0 draws the button as put-on-shelf; every other value draws it as take-off with a
        // red background.
        if (status == 0) {
            tvStatus.text = "上架"
            tvStatus.setTextColor(Color.WHITE)
            tvStatus.setBackgroundResource(R.drawable.shape_bnt_order_details)
        } else {
            tvStatus.text = "下架"
            tvStatus.setTextColor(Color.WHITE)
            tvStatus.setBackgroundResource(R.drawable.shape_bnt_red)
        }
        tvStatus.setOnClickListener {
            // Uses the status captured at bind time: 1 sends TYPE_DOWN and any other value sends
            // TYPE_UP.
            if (status == 1) {
                action(item.id, TYPE_DOWN)
            } else {
                action(item.id, TYPE_UP)
            }
        }

        // 查看大图
        imageHead.setOnClickListener {
            // Opens the viewer with a one-element list and start index 0, so only this item's
            // cover is shown.
            ImageWatcherActivity.startWatcher(mContext, arrayListOf(item.cover_image), 0)
        }
    }
}
