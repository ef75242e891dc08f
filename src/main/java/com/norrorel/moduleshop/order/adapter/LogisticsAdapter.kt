/*
 * Draws each tracking entry as a row on a vertical timeline, with its connector lines and dot
 * chosen by the row's position in data. With three entries, row 0 hides its top line and gets the
 * highlighted dot, row 1 shows both lines, and row 2 drops its bottom line. A single entry hides
 * both lines.
 */
package com.norrorel.moduleshop.order.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduleshop.R
import com.norrorel.moduleshop.order.entity.OrderLogisticsInfoEntity

class LogisticsAdapter : BaseQuickAdapter<OrderLogisticsInfoEntity.ListBean, BaseViewHolder>(R.layout.item_consult_history) {
    override fun convert(helper: BaseViewHolder?, item: OrderLogisticsInfoEntity.ListBean?) {
        // indexOf returns the first equal entry, so duplicate entries share that first position.
        val index=data.indexOf(item)
        val vDot=helper!!.getView<View>(R.id.vDot)
        // Resets the dot first because holders are reused. Only the single-entry and first-row
        // branches switch it to the highlighted dot.
        vDot.setBackgroundResource(R.drawable.icon_uncheck)
        if (data.size==1){
            helper.getView<TextView>(R.id.tv_top_line).visibility=View.INVISIBLE
            helper.getView<TextView>(R.id.tv_bottom_line).visibility=View.GONE
            vDot.setBackgroundResource(R.drawable.yuan1)
        }else if (index==0){
            helper.getView<TextView>(R.id.tv_top_line).visibility=View.INVISIBLE
            helper.getView<TextView>(R.id.tv_bottom_line).visibility=View.VISIBLE
            vDot.setBackgroundResource(R.drawable.yuan1)
        }else if (index==data.size-1){
            helper.getView<TextView>(R.id.tv_bottom_line).visibility=View.GONE
            helper.getView<TextView>(R.id.tv_top_line).visibility=View.VISIBLE
         }else{
            helper.getView<TextView>(R.id.tv_top_line).visibility=View.VISIBLE
            helper.getView<TextView>(R.id.tv_bottom_line).visibility=View.VISIBLE
         }

        helper.setText(R.id.tv_title,item!!.context)
        helper.setText(R.id.tv_content,item.ftime)
    }
}
