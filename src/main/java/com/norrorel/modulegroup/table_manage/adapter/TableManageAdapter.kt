/*
 * Binds each table row: status 0 shows as idle with a zero count, and any other status as dining
 * with eaten and total counts. The check icon appears only on idle rows while selection mode is
 * on. showCheck toggles that mode and redraws every row, clicks on the icon go through the
 * adapter's child-click listener, and the icon's image follows each item's check flag.
 */
package com.norrorel.modulegroup.table_manage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.bean.TableManageBean

class TableManageAdapter:BaseQuickAdapter<TableManageBean, BaseViewHolder>(R.layout.item_table_manage) {

    private var isShowCheck = false

    fun showCheck(isShowCheck: Boolean){
        this.isShowCheck = isShowCheck
        // A full refresh is needed because the flag changes the check icon's visibility on every
        // visible row.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: TableManageBean?) {
        helper?.run {
            item?.run {
                itemView.run {
                    itemView.findViewById<TextView>(R.id.tvStatus).apply {
                        // A null or non-zero status takes the dining branch; for example,
                        // eat_number 3 and number 6 show "3/6".
                        text = if (status == 0){
                            itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(itemView.context.resources.getColor(R.color.color_333333))
                            itemView.findViewById<TextView>(R.id.tvNumber).text = "0"
                            "空闲中"
                        }else{
                            itemView.findViewById<TextView>(R.id.tvStatus).setTextColor(itemView.context.resources.getColor(R.color.color_ffa800))
                            itemView.findViewById<TextView>(R.id.tvNumber).text = "${eat_number}/${number}"
                            "就餐中"
                        }
                    }
                    findViewById<TextView>(R.id.tvIndex).apply {
                        text = name
                    }
                    if (isShowCheck && status !=null && status == 0){
                        findViewById<ImageView>(R.id.ivCheck).visibility = View.VISIBLE
                    }else{
                        findViewById<ImageView>(R.id.ivCheck).visibility = View.GONE
                    }
                    // The image is set even while the icon is hidden, so a row keeps its checked
                    // look when selection mode returns.
                    if (check){
                        findViewById<ImageView>(R.id.ivCheck).setImageResource(R.mipmap.ic_rb_check)
                    }else{
                        findViewById<ImageView>(R.id.ivCheck).setImageResource(R.mipmap.ic_rb_uncheck)
                    }
                }
                helper.addOnClickListener(R.id.ivCheck)
            }
        }
    }
}
