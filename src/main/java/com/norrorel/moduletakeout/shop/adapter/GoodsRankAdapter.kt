/*
 * Lists goods for reordering, with a checkbox, a move-to-top button and a listing status label on
 * each row. Check state lives in each entity's isSelect, which is written by the checkbox listener
 * and by setCheckedAll. Because of this it survives row recycling and is what getCheckedCount and
 * recycleID read back. The top button only passes the goods id to the callback, and the owner must
 * reload the list to show the new order.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.GoodsRankEntity
import com.xx.baseuilibrary.util.loadImage

class GoodsRankAdapter (val action: (id: String) -> Unit) : BaseQuickAdapter<GoodsRankEntity, BaseViewHolder>(R.layout.item_goods_rank) {
    override fun convert(helper: BaseViewHolder?, item: GoodsRankEntity?) {
        val cbIs = helper!!.getView<CheckBox>(R.id.cb_is)
        val imageHead = helper.getView<ImageView>(R.id.image_head)
        val tvGoodsName = helper.getView<TextView>(R.id.tv_goods_name)
        val tvStock = helper.getView<TextView>(R.id.tv_stock)
        val tvSales = helper.getView<TextView>(R.id.tv_sales)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvTop = helper.getView<TextView>(R.id.tv_top)
        val tvStatus = helper.getView<TextView>(R.id.tv_status)


        // The first row is already on top, so its button is hidden, and the else branch restores
        // the button on recycled rows.
        if(helper.adapterPosition==0){
            tvTop.setVisibility(View.GONE)
        }else{
            tvTop.setVisibility(View.VISIBLE)
        }

        imageHead.loadImage(item!!.cover_image)
        tvGoodsName.text = item.goods_title

        // Status 1 shows the listed text in black, and any other value shows the unlisted text in
        // red.
        if(item.status ==1){
            tvStatus.text = "已上架"
            tvStatus.setTextColor(Color.BLACK)
        }else{
            tvStatus.text = "未上架"
            tvStatus.setTextColor(Color.RED)
        }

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

        tvTop.setOnClickListener {
            action.invoke(item.id)
        }


    }


    /**
     * Sets every entry's flag and redraws all rows, and each row's bind then applies its flag to
     * the checkbox.
     */
    fun setCheckedAll(ischecker: Boolean) {
        for (goods in data) {
            goods.isSelect = ischecker
        }
        notifyDataSetChanged()
    }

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
     * Joins the ids of checked entries in list order with commas, so checked ids 7 and 9 give
     * "7,9". The loop leaves a trailing comma that the substring cuts off. It returns null when
     * nothing is checked, so the trim only runs after at least one id and comma were added.
     */
    val recycleID: String? get() {
        var ids =""
        if(getCheckedCount() == 0){
            return null
        }else {
            for (goods in data) {
                if(goods.isSelect){
                    ids += goods.id+","
                }
            }
        }
        return ids.substring(0,ids.length-1)
    }
}
