/*
 * Shows one row per goods category with its header text. The adapter changes no data itself:
 * tapping the row's edit icon hands that category's id and header to the action supplied by the
 * caller.
 */
package com.norrorel.moduleshop.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.shop.entity.GoodsEntity

class EditGoodsTypeAdapter(val action:(goods_category_id:String,header:String)->Unit):
 BaseQuickAdapter<GoodsEntity, BaseViewHolder>(R.layout.item_shop_edit_goods_type) {


    override fun convert(helper: BaseViewHolder?, item: GoodsEntity?) {
        val tv_name = helper!!.getView<TextView>(R.id.tv_name)
        val image_edit = helper.getView<ImageView>(R.id.image_edit)
        tv_name.text = item?.header

        // A new listener is set on every bind, so a recycled row reports the item it was last
        // bound to; that item must be non-null or the tap throws.
        image_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                action.invoke(item!!.goods_category_id,item.header)
            }

        })
    }
}
