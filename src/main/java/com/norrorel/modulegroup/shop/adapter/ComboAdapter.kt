/*
 * Lists combos with their title, market and sale prices, validity period and, when enabled, a
 * group price. Each row also has a button that asks the owner, through action, to change the
 * combo's listing status. convert picks the button's label and style from status, and a click
 * passes the combo id with the opposite status code.
 */
package com.norrorel.modulegroup.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.ComboEntity

/**
 * action receives the combo id and the requested status, TYPE_BNT_DOWN or TYPE_BNT_UP.
 */
class ComboAdapter(var action:(String,Int)->Unit): BaseQuickAdapter<ComboEntity, BaseViewHolder>(R.layout.item_combo) {
    companion object{
        const val TYPE_BNT_DOWN =0 //下架
        const val TYPE_BNT_UP =1 //上架
    }
    override fun convert(helper: BaseViewHolder?, item: ComboEntity?) {
        helper?.run {
            val  tv_title_name = helper.getView<TextView>(R.id.tv_title_name)
            val  tv_operation = helper.getView<TextView>(R.id.tv_operation)
            val  tv_market_price = helper.getView<TextView>(R.id.tv_market_price)
            val  tv_sale_price = helper.getView<TextView>(R.id.tv_sale_price)
            val  layou_pink = helper.getView<LinearLayout>(R.id.layou_pink)
            val  tv_pink_price = helper.getView<TextView>(R.id.tv_pink_price)
            val  tv_time = helper.getView<TextView>(R.id.tv_time)
            tv_title_name.text =item?.goods_title
            val status = item?.status
            when(status){
                TYPE_BNT_UP-> {
                    tv_operation.text ="下架"
                    tv_operation.setTextColor(Color.WHITE)
                    tv_operation.setBackgroundResource(R.drawable.shape_bnt_blue_l)
                }
                else->{
                    tv_operation.text ="上架"
                    tv_operation.setTextColor(ContextCompat.getColor(mContext,R.color.colorblue))
                    tv_operation.setBackgroundResource(R.drawable.shape_bnt_blue)
                }
            }
            tv_market_price.text ="¥${item?.market_price}"
            tv_sale_price.text ="¥${item?.sale_price}"
            tv_time.text ="${item?.start_time} - ${item?.end_time}"
            // Only a pink_status of 0 hides the group price row; null or any other value shows it.
            when(item?.pink_status){
                0->{
                    layou_pink.visibility =View.GONE
                }
                else -> {
                    layou_pink.visibility =View.VISIBLE
                    tv_pink_price.text ="¥${item?.pink_price}"
                }
            }
            tv_operation.setOnClickListener {
                // Uses the status captured when the row was bound. Status 1 sends (id,
                // TYPE_BNT_DOWN), and anything else sends (id, TYPE_BNT_UP).
                when(status){
                    TYPE_BNT_UP-> {
                        action.invoke(item!!.id,TYPE_BNT_DOWN)
                    }
                    else -> action.invoke(item!!.id,TYPE_BNT_UP)
                }
            }
        }

    }
}
