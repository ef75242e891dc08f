/*
 * Shows goods rows with a checkbox each and no other row actions, for choosing several goods at
 * once. Selection is stored in each entity's isSelect by the checkbox listener or by
 * setCheckedAll. getCheckedCount and getRecycleID read it back, and getRecycleID turns the checked
 * entries into one comma-separated string for the caller.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsRecycleEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsRecycleAdapter : BaseQuickAdapter<GoodsRecycleEntity, BaseViewHolder>(R.layout.item_goods_recycle) {
    override fun convert(helper: BaseViewHolder?, item: GoodsRecycleEntity?) {
        val cbIs = helper!!.getView<CheckBox>(R.id.cb_is)
        val imageHead = helper.getView<ImageView>(R.id.image_head)
        val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvSales = helper.getView<TextView>(R.id.tv_sales)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)

        imageHead.loadImage(item!!.cover_image)
        tvGoodsName.text = item.goods_title
        tvStock.text = "库存：" +item.stock_amount
        tvSales.text = "月销：" +item.month_sale_amount
        tvPrice.text = item.sale_price
        // A recycled row still carries its previous item's listener, so it is dropped before the
        // saved state is restored.
        cbIs.setOnCheckedChangeListener(null)
        cbIs.setChecked(item.isSelect);

        cbIs.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                item.isSelect = isChecked
            }
        })
    }

    /**
     * Sets every flag, then redraws so that each bind applies its flag to the checkbox.
     */
    fun setCheckedAll(ischecker: Boolean) {
        for (goods in data) {
            goods.isSelect = ischecker
        }
        notifyDataSetChanged()
    }

    /**
     * Counts the checked entries by walking all of data, so an empty list gives 0.
     */
    fun getCheckedCount(): Int {
        var i = 0
        for (goods in data) {
            if (goods.isSelect) {
                i++
            }
        }
        return i
    }

    /**
     * Joins checked entries in list order like the rank list, but from goods_id rather than id:
     * goods_id values 3 and 5 give "3,5". It returns null when none is checked, so the
     * trailing-comma trim only runs after at least one entry was appended.
     */
    fun getRecycleID(): String? {
        var ids =""
        if(getCheckedCount() == 0){
            return null
        }else {
            for (goods in data) {
                if(goods.isSelect){
                    ids += goods.goods_id+","
                }
            }
        }
        return ids.substring(0,ids.length-1)
    }
}
