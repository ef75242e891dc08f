/*
 * Shows review filter chips, each made of a category name and its count. Which chip is highlighted
 * is kept in a Boolean list indexed by adapter position, supplied through setmIsClicks. A tap
 * marks only the tapped chip as true, redraws every chip and passes that chip's comment_type to
 * the action.
 */
package com.norrorel.moduletakeout.shop.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.norrorel.moduletakeout.R
import com.norrorel.moduletakeout.shop.entity.EvaluateHeadEntity

class EvaluateLabelAdapter(val action: (position: Int) -> Unit) :
    BaseQuickAdapter<EvaluateHeadEntity.Comment_type_count, BaseViewHolder>(R.layout.item_evaluate_label) {

    /**
     * The list is kept by reference, so the caller and this adapter share the same flags. It needs
     * an entry for every row, because bind reads it at adapterPosition.
     */
    fun setmIsClicks(list: ArrayList<Boolean>) {
        this.isClicks = list
    }

    override fun convert(helper: BaseViewHolder?, item: EvaluateHeadEntity.Comment_type_count?) {

        val name = helper!!.getView<TextView>(R.id.tv_name)
        // The "全部" chip shows only its name. Counts above 99 are capped, so 150 becomes name +
        // "99+", and 5 becomes name + "5".
        when {
            item?.comment_type_name == "全部" -> {
                name.text = item.comment_type_name

            }
            item?.comment_num!! > 99 -> {
                name.text = item?.comment_type_name + "99+"
            }
            else -> {

                name.text = item?.comment_type_name +  item?.comment_num.toString()
            }
        }

        // When no flag list has been set, chips keep their layout styling and get no click
        // handler.
        if (isClicks != null) {
            if (isClicks!!.get(helper.adapterPosition)) {
                name.setTextColor(Color.parseColor("#ffffff"))
                name.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
            } else {
                name.setTextColor(Color.parseColor("#666666"))
                name.setBackgroundResource(R.drawable.shape_evaluate_laber_grays)
            }


            name.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    name.setBackgroundResource(R.drawable.shape_evaluate_laber_blacks)
                    name.setTextColor(Color.parseColor("#ffffff"))
                    // Every flag is cleared first, so only one chip can be selected after the tap.
                    for (i in data.indices) {

                        isClicks?.set(i, false)
                    }
                    isClicks?.set(helper.adapterPosition, true)
                    // A full refresh restyles every chip from the updated flags, including the one
                    // that was selected before.
                    this@EvaluateLabelAdapter.notifyDataSetChanged()

                    // Sends comment_type even though the lambda's parameter is named position.
                    action(item.comment_type)
                }

            })

        }


    }
    /**
     * Null until setmIsClicks is called. Index i holds the selected state of row i.
     */
    private var isClicks: ArrayList<Boolean>? = null

}
