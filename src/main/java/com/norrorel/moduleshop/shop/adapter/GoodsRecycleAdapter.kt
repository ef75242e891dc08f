/*
 * Binds goods entries into rows with a checkbox whose state is stored in each item's isSelect
 * flag. It takes no callback: the host reads the selection through getCheckedCount and
 * getRecycleID, and can flip every flag with setCheckedAll. The helpers work like those in
 * GoodsRankAdapter, except that the joined ids come from goods_id rather than id.
 */
package com.norrorel.moduleshop.shop.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsRecycleEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsRecycleAdapter : BaseQuickAdapter<GoodsRecycleEntity, BaseViewHolder>(R.layout.item_shop_goods_recycle) {

    override fun convert(helper: BaseViewHolder?, item: GoodsRecycleEntity?) {
        helper!!
        val cbIs = helper.getView<CheckBox>(R.id.cb_is)
        val imageHead = helper.getView<ImageView>(R.id.image_head)
        val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvSales = helper.getView<TextView>(R.id.tv_sales)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)

        item!!
        imageHead.loadImage(item.cover_image)
        tvGoodsName.text = item.goods_title
        tvStock.text = "库存：" + item.stock_amount
        tvSales.text = "月销：" + item.month_sale_amount
        // sale_price is shown as given, with no currency sign added.
        tvPrice.text = item.sale_price
        // 先移除复用视图上旧的监听，避免改写上一条数据的勾选状态
        cbIs.setOnCheckedChangeListener(null)
        cbIs.isChecked = item.isSelect

        // 记录勾选状态
        cbIs.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isSelect = isChecked
        }
    }

    // 全选方法
    fun setCheckedAll(ischecker: Boolean) {
        // 选择全部
        for (index in data.indices) {
            // Every flag is overwritten, including rows not currently on screen.
            data[index].isSelect = ischecker
        }
        // Checkboxes only pick up isSelect during convert, so the whole list is redrawn to show
        // the new state.
        notifyDataSetChanged()
    }

    /**
     * Counts items whose isSelect flag is set; returns 0 for an empty list.
     */
    fun getCheckedCount(): Int {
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
            // null, not an empty string, signals that nothing is selected.
            return null
        }
        for (index in data.indices) {
            if (data[index].isSelect) {
                // Joins goods_id, not id; with goods_id values 3 and 7 selected the loop builds
                // "3,7,".
                id = id + data[index].goods_id + ","
            }
        }
        // Cuts the final comma; the length never drops below zero here because at least one id and
        // comma were appended.
        return id.substring(0, id.length - 1)
    }


}
