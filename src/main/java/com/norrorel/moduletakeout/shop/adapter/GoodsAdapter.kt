/*
 * Binds each goods entry into a management row that shows the cover, title, stock, monthly sales,
 * price and tags, and turns taps on the edit, status and image views into actions. Edits and
 * listing changes are not made here. Each one goes to the constructor's callback as the goods id
 * plus one of the TYPE_ codes. The owner then decides what to request and must refresh the data,
 * because the status label is drawn only from each item's status at bind time.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.wanglu.photoviewerlibrary.ImageWatcherActivity
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsAdapter(val action: (id: String,type: Int) -> Unit) : BaseQuickAdapter<GoodsEntity.Category_goods, BaseViewHolder>(R.layout.item_goods_manage) {

    /**
     * Action codes sent as the callback's second argument: the status button sends TYPE_DOWN or
     * TYPE_UP, and the edit button sends TYPE_EDIT.
     */
    companion object{
        const val TYPE_DOWN = 0
        const val TYPE_UP = 1
        const val TYPE_EDIT = 2
        const val TYPE_DETAILS = 3
    }

    override fun convert(helper: BaseViewHolder?, item: GoodsEntity.Category_goods?) {
        val imageHead = helper!!.getView<ImageView>(R.id.image_head)
        val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvSales = helper.getView<TextView>(R.id.tv_sales)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvEdit = helper.getView<TextView>(R.id.tv_edtit)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvLable = helper.getView<TextView>(R.id.tv_lable)
        val tvLine = helper.getView<View>(R.id.tv_line)
        //判断是否是最后一个（如果是，隐藏下划线）
        if (data.indexOf(item) == (data.size - 1)) {
            tvLine.setVisibility(View.GONE);
        } else {
            // Both branches set visibility because a recycled row may still have its line hidden
            // from an earlier last item.
            tvLine.setVisibility(View.VISIBLE);
        }

        imageHead.loadImage(item!!.cover_image)

        tvGoodsName.text = item.title


        // A negative stock_amount shows the unlimited-stock text instead of a number, so a stock
        // of 0 still prints as a count.
        if (item.stock_amount >= 0) {
            tvStock.text = "库存：" + item.stock_amount
        } else {
            tvStock.text = "库存：无限"
        }

        tvSales.text = "月销：" + item.month_sale_amount
        tvPrice.text = item.sale_price
        tvLable.text = item.goods_tags

        tvEdit.setOnClickListener {
            if(item.status == 1){//上架中的商品不能编辑
                ToastUtils.showShort("上架中商品不可编辑")
            }else{
                action.invoke(item.id,TYPE_EDIT)
            }
        }

        val status = item.status

        // Status 0 gets the listing label on the first background. Any other value gets the
        // delisting label on the red background.
        if (status == 0) {
            tvStatus.text = "上架"
            tvStatus.setTextColor(Color.WHITE)
            tvStatus.setBackgroundResource(R.drawable.shape_bnt_order_details)
        } else {
            tvStatus.text = "下架"
            tvStatus.setTextColor(Color.WHITE)
            tvStatus.setBackgroundResource(R.drawable.shape_bnt_red)
        }
        // The listener uses the status captured at this bind: 1 sends TYPE_DOWN and any other
        // value sends TYPE_UP.
        tvStatus.setOnClickListener {
            if(status == 1){
                action.invoke(item.id,TYPE_DOWN)
            }else{
                action.invoke(item.id,TYPE_UP)
            }
        }

        // Opens the viewer with a one-image list, starting at index 0.
        imageHead.setOnClickListener {
            ImageWatcherActivity.startWatcher(mContext
                , arrayListOf(item.cover_image), 0)
        }


    }
}
