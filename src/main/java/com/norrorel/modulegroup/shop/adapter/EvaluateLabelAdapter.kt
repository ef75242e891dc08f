/*
 * Renders review-filter labels as a single-choice row, each showing its name plus a count. Which
 * label is highlighted comes from the flag list passed to setmIsClicks, indexed by adapter
 * position. Tapping a label clears every flag, sets its own, redraws all rows and hands that
 * label's comment_type to the action callback. Until setmIsClicks is called, rows show text only,
 * with no highlighting or click handling.
 */
package com.norrorel.modulegroup.shop.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.modulegroup.R
import com.norrorel.modulegroup.shop.entity.EvaluateHeadEntity

class EvaluateLabelAdapter(val action :(Int) ->Unit):BaseQuickAdapter<EvaluateHeadEntity.Comment_type_count,BaseViewHolder>(R.layout.item_group_evaluate_label) {

    /**
     * Selection flags kept parallel to data by position; while null, no colours or click listeners
     * are bound.
     */
    private var isClicks: ArrayList<Boolean>? = null

    override fun convert(helper: BaseViewHolder?, item: EvaluateHeadEntity.Comment_type_count?) {
        val tv_name = helper!!.getView<TextView>(R.id.tv_name)
        // The label whose name equals this literal shows its name alone, with no count appended.
        if (item?.comment_type_name =="全部"){
            tv_name.text = item?.comment_type_name
        }else{
            val commentNum = item?.comment_num!!
            // The count is capped in the text, so 150 shows the name followed by "99+" and 42
            // shows the name followed by "42".
            if(commentNum >99){
                tv_name.text = item?.comment_type_name.plus("99+")
            }else{
                tv_name.text = item?.comment_type_name.plus(commentNum.toString())
            }
        }

        if (isClicks != null){
            if (isClicks!![helper.adapterPosition]) {
                tv_name.setTextColor(Color.parseColor("#ffffff"))
                tv_name.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            } else {
                tv_name.setTextColor(Color.parseColor("#666666"))
                tv_name.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            }


            // The click handler loops over data.indices, so the flag list must be at least as long
            // as data. Setting this row black at once gives immediate feedback, and
            // notifyDataSetChanged then rebinds every row from the updated flags.
            tv_name.setOnClickListener {
                tv_name.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
                tv_name.setTextColor(Color.parseColor("#ffffff"))
                for (position in data.indices) {
                    if  (isClicks != null){
                        isClicks!![position] = false
                    }
                }
                isClicks?.set(helper.adapterPosition, true)
                notifyDataSetChanged()
                // The callback receives the label's comment_type, not its position.
                action.invoke(item?.comment_type!!)
            }
        }
    }

    /**
     * Keeps the caller's list by reference, so flags changed by clicks are visible to the caller
     * too.
     */
    fun setmIsClicks(list:  ArrayList<Boolean>) {
        isClicks=list
    }

}
