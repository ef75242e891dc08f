/*
 * Single-choice list adapter. isClicks holds one flag per position, and convert colors each row
 * from its flag. A tap clears every flag, sets the tapped one, redraws the list and passes the
 * row's text to action. Until setmIsClicks is called, rows show their text but get no click
 * handler.
 */
package com.en.libcommon.dialog

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.en.libcommon.R

class TimeAdapter(list: ArrayList<String>, val action: ((String) -> Unit)) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_time, list) {
    /**
     * Item区域的点击集合（状态的存储）位置点击--状态
     */
    private var isClicks: ArrayList<Boolean>? = null

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val tv_text = helper!!.getView<TextView>(R.id.tv_text)
        tv_text.text = item!!
        if (isClicks!=null){
            // isClicks must have at least as many entries as data. SendTimeSelectDialog builds it
            // with exactly one entry per item.
            if (isClicks!![helper.adapterPosition]) {
                tv_text.setTextColor(Color.parseColor("#ffffff"))
                tv_text.setBackgroundResource(R.color.colorblue)
            } else {
                tv_text.setTextColor(Color.parseColor("#666666"))
                tv_text.setBackgroundResource(R.color.white)
            }
            tv_text.setOnClickListener {
                tv_text.setTextColor(Color.parseColor("#ffffff"))
                tv_text.setBackgroundResource(R.color.colorblue)
                //更新状态-点击的为true，其余为false
                for (i in data.indices) {
                    isClicks?.set(i, false)
                }
                isClicks?.set(helper.adapterPosition, true)
                // Rebinding every row is what returns the previously selected row to grey text on
                // white.
                notifyDataSetChanged()
                action.invoke(tv_text.text.toString())
            }
        }
    }

     fun setmIsClicks(list: ArrayList<Boolean>) {
        this.isClicks = list
    }
}
